/*
 * Adds expand and collapse behaviour to a FastAdapter: a click on an auto-expanding IExpandable
 * toggles it, expand inserts its sub-items as rows right after it, and collapse counts expanded
 * descendants with the shared ExpandedTracker and removes that many rows. Setting a list and
 * filtering collapse every expanded row, and a range change collapses expanded rows inside that
 * range, all without item-change notifications. Positions are global, and rows after a changed one
 * shift as children come and go. Loading the class registers a type 0 ExtensionFactory, which
 * builds this extension.
 */
package app.expandable;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IAdapterExtension;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.IItemAdapter;
import com.mikepenz.fastadapter.expandable.ExpandableExtensionKt;
import com.mikepenz.fastadapter.extensions.ExtensionsFactories;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.ranges.RangesKt;

import kotlin.ranges.IntRange;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Expands and collapses IExpandable items inside the FastAdapter. One ExpandedTracker is reused for
 * every collapse.
 */
public final class ExpandableExtension<Item extends IItem<? extends RecyclerView.ViewHolder>> implements IAdapterExtension<Item> {
    /**
     * Cleared at the start of each collapse, so afterwards it describes only that call's walk.
     */
    public final ExpandedTracker expandState = new ExpandedTracker();
    public final FastAdapter<Item> adapter;

    static{
        // Type 0 takes ExtensionFactory's default branch, so the registered factory creates
        // ExpandableExtension instances.
        ExtensionsFactories registry = ExtensionsFactories.INSTANCE;
        //add the ExtensionFactory for the ExpandableExtension
        registry.register(new ExtensionFactory(0));
    }
    @Override
    public void notifyAdapterItemRangeInserted(int position, int itemCount) {

    }

    @Override
    public void notifyAdapterItemRangeRemoved(int position, int itemCount) {

    }

    @Override
    public void notifyAdapterItemMoved(int fromPosition, int toPosition) {

    }

    /** Nothing to restore: the expanded state lives on the items. */
    @Override
    public void withSavedInstanceState(Bundle savedInstanceState, String prefix) {

    }

    @Override
    public void saveInstanceState(Bundle savedInstanceState, String prefix) {

    }

    @Override
    public void set(List<? extends Item> itemList, boolean newItems)
    {
        // Collapses every expanded row when a list is set, whatever newItems says.
        collapseAll(false);
    }

    @Override
    public void performFiltering(CharSequence constraint)
    {
        // Each filter pass collapses every expanded row as well.
        collapseAll(false);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event, int position, FastAdapter<Item> adapter, Item item)
    {
        return false;
    }

    @Override
    public void notifyAdapterDataSetChanged() {

    }

    @Override
    public void notifyAdapterItemRangeChanged(int position, int itemCount, Object payload) {
        // Visits position up to position + itemCount - 1, so position 2 and itemCount 3 check rows
        // 2, 3 and 4; getItemCount is re-read each step because collapse removes rows and shifts
        // later ones up.
        int i = position;
        while (true) {
            int count = position + itemCount;
            if (i < count) {
                if (i < adapter.getItemCount() && ExpandableExtensionKt.isExpanded(adapter.getItem(i))) {
                    collapse(i, false);
                }
                i++;
            }
            else break;
        }
    }

   public final void collapseAll(boolean notifyItemChanged) {
        int size = adapter.getItemCount();
        int i = 0;
        // until excludes size, so positions run from 0 to size - 1; an empty adapter yields none
        // and the collapse loop below is skipped.
        IntRange range = RangesKt.until(0, size);
        ArrayList indices = new ArrayList();
        Iterator it = range.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object element = it.next();
            int position = ((Number) element).intValue();
            if (ExpandableExtensionKt.isExpanded(adapter.getItem(position))) {
                indices.add(element);
            }
        }
        int[] positions = new int[indices.size()];
        Iterator indexIterator = indices.iterator();
        while (indexIterator.hasNext()) {
            positions[i] = ((Number) indexIterator.next()).intValue();
            i++;
        }
        // collapse from the last position so earlier positions stay valid
        int last = positions.length - 1;
        if (last >= 0) {
            while (true) {
                int previous = last - 1;
                // Expanded rows 1 and 4 are collapsed as 4 then 1; removing rows after 4 leaves
                // row 1 in place.
                collapse(positions[last] , notifyItemChanged);
                if (previous < 0) {
                    break;
                }
                last = previous;
            }
        }
    }

    @Override
    public boolean onLongClick(View v, int position, FastAdapter<Item> fastAdapter, Item item)
    {
        return false;
    }

    @Override
    public boolean onClick(View v, int position, FastAdapter<Item> fastAdapter, Item item) {
        // Reads only isAutoExpanding from its argument; the toggle then acts on the item the
        // adapter currently holds at position, collapsing it if expanded and expanding it
        // otherwise, each with a row notification.
        final class ToggleExpandCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                IExpandable expandableItem = (IExpandable) o;
                if (expandableItem.isAutoExpanding()) {
                    Item item = adapter.getItem(position);
                    if (!(item instanceof IExpandable)) {
                        item = (Item)null;
                    }
                    IExpandable expandable = (IExpandable) item;
                    if (expandable != null) {
                        if (expandable.isExpanded()) {
                            collapse(position, true);
                        } else {
                            expand(position, true);
                        }
                    }
                }
                return Unit.INSTANCE;

            }
            ToggleExpandCallback() {super(1);}
        }

        ExpandableExtensionKt.ifExpandable(item, new ToggleExpandCallback());

        // Returns false even after a toggle, so the click is not reported as consumed.
        return false;
    }

    /**
     * Removes the rows of all expanded descendants under the item at position, marking them
     * collapsed. Rows are removed only when that position's sub-adapter is an IItemAdapter.
     */
    public final void collapse(int position, boolean notifyItemChanged) {
        // Rows can be removed only through an IItemAdapter; any other sub-adapter leaves them in
        // place.
        IAdapter subAdapter = adapter.getAdapter(position);
        if (!(subAdapter instanceof IItemAdapter)) {
            subAdapter = null;
        }
        IItemAdapter parent = (IItemAdapter)subAdapter;
        if (parent != null) {
            // collect the expanded children below this position, then remove them
            expandState.childCount = 0;
            expandState.expandedIds.clear();
            adapter.recursive(expandState, position, true);
            // removeRange takes a start and a count: a walk summing to 3 removes rows position + 1
            // to position + 3.
            parent.removeRange(position + 1,  expandState.childCount);
        }
        // Runs even when no rows were removed, so the row is still refreshed.
        if(notifyItemChanged) adapter.notifyItemRangeChanged(position, 1, null);
    }

    public final void expand(int position, boolean notifyItemChanged)  {
        Item item = adapter.getItem(position);
        if (!(item instanceof IExpandable)) {
            item = null;
        }
        IExpandable itemAtPos = (IExpandable) item;
        // Acts only on a collapsed IExpandable item that has at least one sub-item.
        if (itemAtPos != null && !itemAtPos.isExpanded() && !itemAtPos.getSubItems().isEmpty()) {
            IAdapter subAdapter = adapter.getAdapter(position);
            if (subAdapter != null && subAdapter instanceof IItemAdapter) {
                List subItems = itemAtPos.getSubItems();
                if (!(subItems instanceof List)) {
                    subItems = null;
                }
                if (subItems != null) {
                    ((IItemAdapter) subAdapter).addInternal(position + 1, subItems);
                }
            }
            // Set even when no rows were added because the sub-adapter is not an IItemAdapter.
            itemAtPos.setExpanded(true);
            if (notifyItemChanged) {
                adapter.notifyItemRangeChanged(position, 1, null);
            }
        }
    }

    public ExpandableExtension(FastAdapter<Item> adapter) {
        this.adapter = adapter;
    }

}
