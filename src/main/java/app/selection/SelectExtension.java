/*
 * Adds click-driven item selection to a FastAdapter. Clicks or long clicks, depending on
 * selectOnLongPress, go to toggleSelection, which flips the item's selected flag. In single-select
 * mode it first clears every other selected item through SelectedItemsCollector and
 * DeselectListener walks. Selection state lives on the items, and most lifecycle hooks do nothing;
 * selectItem and selectPosition set selection directly and can fire the adapter's click listener.
 */
package app.selection;

import android.view.MotionEvent;
import android.view.View;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.IAdapterExtension;
import com.mikepenz.fastadapter.extensions.ExtensionsFactories;
import app.expandable.ExtensionFactory;
import com.mikepenz.fastadapter.utils.AdapterPredicate;

import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function4;

public final class SelectExtension<Item extends IItem<? extends RecyclerView.ViewHolder>> implements IAdapterExtension<Item> {
    public final FastAdapter<Item> itemAdapter;
    /**
     * When false, toggling an item first deselects every other selected item.
     */
    public boolean multiSelect;
    public boolean selectEnabled;
    /**
     * Chooses the gesture: true means only long clicks toggle, false means only clicks do; either
     * needs selectEnabled.
     */
    public boolean selectOnLongPress;
    public boolean deselectAllowed;

    static {
        // register the ExtensionFactory at the ExtensionsFactories
        ExtensionsFactories extensionRegistry = ExtensionsFactories.INSTANCE;
        // Runs once when the class loads, registering the factory with the library's shared
        // registry.
        extensionRegistry.register(new ExtensionFactory(1));
    }

    /**
     * Resolves an adapter position to its item and owning adapter, then calls selectItem. Bit 2 of
     * mask forces fireEvent to false and bit 4 forces considerSelectableFlag to false; for
     * example, mask 6 clears both. If the position resolves to no item or no adapter, nothing
     * happens.
     */
    public static void selectPosition(SelectExtension selectExtension, int position, boolean fireEvent, boolean considerSelectableFlag, int mask) {
        if ((mask & 2) != 0) {
            fireEvent = false;
        }
        if ((mask & 4) != 0) {
            considerSelectableFlag = false;
        }
        IAdapter adapter;
        FastAdapter.RelativeInfo relativeInfo = selectExtension.itemAdapter.getRelativeInfo(position);
        IItem item = relativeInfo.getItem();
        if (item != null && (adapter = relativeInfo.getAdapter()) != null) {
            selectExtension.selectItem(adapter, item, position, fireEvent, considerSelectableFlag);
        }
    }

    @Override
    public boolean onLongClick(View view, int position, FastAdapter<Item> fastAdapter, Item item) {
        if (!this.selectOnLongPress || !this.selectEnabled) {
            return false;
        }
        toggleSelection(view, item, position);
        // Returns false even after toggling, so the long click is not reported as handled.
        return false;
    }

    @Override
    public void set(List<? extends Item> list, boolean resetFilter) {
    }

    @Override
    public void performFiltering(CharSequence charSequence) {
    }

    @Override
    public void notifyAdapterDataSetChanged() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent, int position, FastAdapter<Item> fastAdapter, Item item) {
        return false;
    }

    @Override
    public void notifyAdapterItemRangeChanged(int position, int itemCount, Object payload) {
    }

    @Override
    public boolean onClick(View view, int position, FastAdapter<Item> fastAdapter, Item item) {
        if (!this.selectOnLongPress && this.selectEnabled) {
            toggleSelection(view, item, position);
        }
        return false;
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

    /** Nothing to restore: the selected state lives on the items. */
    @Override
    public void withSavedInstanceState(Bundle savedInstanceState, String prefix) {
    }

    /**
     * Saves nothing, since the selected state is kept on the items.
     */
    @Override
    public void saveInstanceState(Bundle savedInstanceState, String prefix) {
    }

    /**
     * deselectAllowed starts true and the other flags start false, so selection stays off until
     * selectEnabled is set.
     */
    public SelectExtension(FastAdapter<Item> fastAdapter) {

        this.itemAdapter = fastAdapter;
        this.deselectAllowed = true;
    }

    public final void deselectAll() {
        this.itemAdapter.recursive(new AdapterPredicate<Item>() {
            @Override
            public boolean apply(IAdapter<Item> iAdapter, int parentPosition, Item item, int position) {
                // Position -1 skips the per-item notify; the single notifyDataSetChanged below
                // then refreshes every row at once.
                SelectExtension.this.deselectItem(item, -1, null);
                return false;
            }
        }, false);
        this.itemAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the item's selected flag. A non-null iterator has its current element removed, and a
     * position of 0 or more refreshes that one row; pass -1 to skip the refresh.
     */
    public final void deselectItem(Item item, int position, Iterator<Integer> iterator) {
        item.setSelected(false);
        if (iterator != null) {
            iterator.remove();
        }
        if (position >= 0) {
            this.itemAdapter.notifyItemRangeChanged(position, 1, null);
        }
    }

    public final void toggleSelection(View view, Item item, int position) {
        // only select if the item is selectable
        if (!item.isSelectable()) {
            return;
        }

        boolean selected = item.isSelected();
        // With deselectAllowed false, a selected item stays selected when it is toggled again.
        if (!this.deselectAllowed && selected) {
            return;
        }

        if (!this.multiSelect) {
            // if multiselect is off -> deselect all previous selected items
            ArraySet selectedItems = new ArraySet(0);
            this.itemAdapter.recursive((AdapterPredicate) (new SelectedItemsCollector(selectedItems)), false);
            // The toggled item is taken out of the set, so the walk below leaves it alone and the
            // flip that follows decides its state.
            selectedItems.remove(item);
            this.itemAdapter.recursive((AdapterPredicate) (new DeselectListener(this, selectedItems)), false);
        }

        boolean s = !selected;
        item.setSelected(s);
        // Only the view is updated here; no adapter notify is sent for the toggled row.
        view.setSelected(s);
    }
    /**
     * Selects the item unless considerSelectableFlag is true and the item is not selectable, then
     * refreshes its row. With fireEvent set, it also calls the adapter's click listener with a
     * null view.
     */
    public final void selectItem(IAdapter<Item> iAdapter, Item item, int position, boolean fireEvent, boolean considerSelectableFlag) {
        Boolean result = null;

        if (!considerSelectableFlag || item.isSelectable()) {
            item.setSelected(true);
            this.itemAdapter.notifyItemRangeChanged(position, 1, null);
            if (fireEvent) {
                Function4<? super View, ? super IAdapter<Item>, ? super Item, ? super Integer, Boolean> listener = this.itemAdapter.getOnClickListener();
                if (listener != null) {
                    result = listener.invoke(null, iAdapter, item, position);
                }
            }
        }
    }
}
