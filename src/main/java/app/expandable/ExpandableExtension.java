package app.expandable;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterExtension;
import adapters.ExpandableItem;
import adapters.ListItem;
import adapters.MainAdapter;
import adapters.MutableSubAdapter;
import adapters.SubAdapter;

import app.core.ExpandableUtils;

import base.VoidValue;

import collections.Lambda;

import extensions.ExtensionRegistry;

import functions.SingleArgFunction;

import numbers.Ranges;

import ranges.IntRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Expands and collapses ExpandableItems inside the MainAdapter. One ExpandedTracker is reused for
 * every collapse.
 */
public final class ExpandableExtension<Item extends ListItem<? extends RecyclerView.ViewHolder>> implements AdapterExtension<Item> {
    public final ExpandedTracker expandState = new ExpandedTracker();
    public final MainAdapter<Item> adapter;

    static{
        ExtensionRegistry registry = ExtensionRegistry.INSTANCE;
        //add the ExtensionFactory for the ExpandableExtension
        registry.register(new ExtensionFactory(0));
    }
    @Override
    public void notifyItemsAdded(int position, int itemCount) {

    }

    @Override
    public void notifyItemsRemoved(int position, int itemCount) {

    }

    /**
     * Every expanded item is collapsed without notifications, so no inserted child rows remain
     * among the new items.
     */
    @Override
    public void onItemsSet(List<? extends Item> itemList, boolean newItems)
    {
        collapseAll(false);
    }

    /**
     * Filtering collapses everything the same way, without notifications.
     */
    @Override
    public void onFilter(CharSequence constraint)
    {
        collapseAll(false);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event, int position, MainAdapter<Item> adapter, Item item)
    {
        return false;
    }

    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public void notifyItemRangeChanged(int position, int itemCount, Object payload) {
        int i = position;
        while (true) {
            int count = position + itemCount;
            if (i < count) {
                if (ExpandableUtils.isExpandable(adapter.getItem(position))) {
                    collapse(position, false);
                }
                i++;
            }
            else break;
        }
    }

   /**
    * Collapses every expandable item in the adapter. The positions are gathered first and then
    * collapsed in reverse order.
    */
   public final void collapseAll(boolean notifyItemChanged) {
        int size = adapter.itemCount;
        int i = 0;
        // The range excludes size, so an empty adapter gives an empty range.
        IntRange range = Ranges.until(0, size);
        ArrayList indices = new ArrayList();
        Iterator it = range.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object element = it.next();
            int position = ((Number) element).intValue();
            if (ExpandableUtils.isExpandable(adapter.getItem(position))) {
                indices.add(element);
            }
        }
        int[] positions = new int[indices.size()];
        Iterator it2 = indices.iterator();
        while (it2.hasNext()) {
            positions[i] = ((Number) it2.next()).intValue();
            i++;
        }
        // collapse from the last position so earlier positions stay valid
        int i3 = positions.length - 1;
        // With no expandable items the array is empty and nothing is collapsed.
        if (i3 >= 0) {
            while (true) {
                int i4 = i3 - 1;
                collapse(positions[i3] , notifyItemChanged);
                if (i4 < 0) {
                    break;
                }
                i3 = i4;
            }
        }
    }

    @Override
    public boolean onLongClick(View v, int position, MainAdapter<Item> fastAdapter, Item item)
    {
        return false;
    }

    /**
     * Toggles only items whose isAutoExpanding is true. The item is read again from the adapter at
     * this position.
     */
    @Override
    public boolean onClick(View v, int position, MainAdapter<Item> fastAdapter, Item item) {
        final class ToggleExpandCallback extends Lambda implements SingleArgFunction {
            @Override
            public Object invoke(Object o) {
                ExpandableItem expandableItem = (ExpandableItem) o;
                if (expandableItem.isAutoExpanding()) {
                    int pos = position;
                    Item item = adapter.getItem(pos);
                    if (!(item instanceof ExpandableItem)) {
                        item = (Item)null;
                    }
                    ExpandableItem item2 = (ExpandableItem) item;
                    if (item2 != null) {
                        if (item2.isExpanded()) {
                            collapse(pos, true);
                        } else {
                            expand(pos, true);
                        }
                    }
                }
                return VoidValue.INSTANCE;

            }
            ToggleExpandCallback() {super(1);}
        }

        ExpandableUtils.ifExpandable(item, new ToggleExpandCallback());

        // Always false, so the click is not reported as consumed.
        return false;
    }

    /**
     * Removes the rows of all expanded descendants under the item at position, marking them
     * collapsed. Rows are removed only when that position's sub-adapter is a MutableSubAdapter.
     */
    public final void collapse(int position, boolean notifyItemChanged) {
        SubAdapter item = adapter.getAdapter(position);
        if (!(item instanceof MutableSubAdapter)) {
            item = null;
        }
        MutableSubAdapter parent = (MutableSubAdapter)item;
        if (parent != null) {
            // collect the expanded children below this position, then remove them
            expandState.childCount = 0;
            expandState.expandedIds.clear();
            adapter.traverse(expandState, position, true);
            // For example, a parent with 2 sub-items, one of them expanded with 4 sub-items, gives
            // childCount 2 + 4 = 6.
            parent.removeRange(position + 1,  expandState.childCount);
        }
        // Notifies only the parent row, and does so even when nothing was removed.
        if(notifyItemChanged) adapter.observable.notifyItemRangeChanged(position, 1, null);
    }

    public final void expand(int position, boolean notifyItemChanged)  {
        Item item = adapter.getItem(position);
        if (!(item instanceof ExpandableItem)) {
            item = null;
        }
        ExpandableItem itemAtPos = (ExpandableItem) item;
        // Acts only on a collapsed ExpandableItem that has at least one sub-item.
        if (itemAtPos != null && !itemAtPos.isExpanded() && !itemAtPos.getSubItems().isEmpty()) {
            SubAdapter item2 = adapter.getAdapter(position);
            if (item2 != null && item2 instanceof MutableSubAdapter) {
                List subItems = itemAtPos.getSubItems();
                if (!(subItems instanceof List)) {
                    subItems = null;
                }
                if (subItems != null) {
                    ((MutableSubAdapter) item2).addItems(position + 1, subItems);
                }
            }
            // The item is marked expanded even when the sub-adapter is not mutable and no rows
            // were inserted.
            itemAtPos.setExpanded(true);
            if (notifyItemChanged) {
                adapter.observable.notifyItemRangeChanged(position, 1, null);
            }
        }
    }

    public ExpandableExtension(MainAdapter<Item> adapter) {
        this.adapter = adapter;
    }

}
