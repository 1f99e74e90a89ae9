package app.selection;

import androidx.collection.ArraySet;

import app.adapter.IAdapter;
import app.adapter.IItem;
import app.predicate.ItemPredicate;

/**
 * Walk predicate that adds each selected item it visits. Because the target is a set, an item
 * reached twice is kept once.
 */
public final class SelectedItemsCollector implements ItemPredicate<IItem> {
    public final ArraySet selectedItems;

    public SelectedItemsCollector(ArraySet selectedItems) {
        this.selectedItems = selectedItems;
    }

    @Override
    public boolean apply(IAdapter<IItem> iAdapter, int parentPosition, IItem item, int position) {
        if (item.isSelected()) {
            this.selectedItems.add(item);
        }
        return false;
    }
}
