/*
 * Adapter-walk predicate for SelectExtension.toggleSelection. For each visited item that is in the
 * given set, it calls deselectItem with the walk's position, so that row is also refreshed. It
 * returns false for every item, so none counts as a match.
 */
package app.selection;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.utils.AdapterPredicate;

import java.util.Set;

public final class DeselectListener implements AdapterPredicate {
    public final Set itemsToDeselect;
    public final SelectExtension selectExtension;

    public DeselectListener(SelectExtension selectExtension, Set itemsToDeselect) {
        this.itemsToDeselect = itemsToDeselect;
        this.selectExtension = selectExtension;
    }

    @Override
    public boolean apply(IAdapter iAdapter, int parentPosition, IItem item, int position) {
        if (this.itemsToDeselect.contains(item)) {
            this.selectExtension.deselectItem(item, position, null);
        }
        return false;
    }
}
