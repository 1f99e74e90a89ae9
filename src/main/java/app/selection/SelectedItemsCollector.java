/*
 * Adapter-walk predicate that adds every selected item it visits to the shared ArraySet and
 * returns false, so no item counts as a match. toggleSelection fills the set this way before
 * DeselectListener reads it.
 */
package app.selection;

import androidx.collection.ArraySet;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.utils.AdapterPredicate;

public final class SelectedItemsCollector implements AdapterPredicate {
    public final ArraySet selectedItems;

    public SelectedItemsCollector(ArraySet selectedItems) {
        this.selectedItems = selectedItems;
    }

    @Override
    public boolean apply(IAdapter iAdapter, int parentPosition, IItem item, int position) {
        if (item.isSelected()) {
            this.selectedItems.add(item);
        }
        return false;
    }
}
