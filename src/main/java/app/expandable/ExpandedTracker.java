/*
 * Acts as the predicate ExpandableExtension.collapse hands to FastAdapter.recursive: each visited
 * expanded item is marked collapsed, its sub-item count added to childCount and the item kept in
 * expandedIds, which the caller resets before each walk.
 */
package app.expandable;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.IParentItem;
import com.mikepenz.fastadapter.ISubItem;

import androidx.collection.ArraySet;

import kotlin.Unit;

import com.mikepenz.fastadapter.expandable.ExpandableExtensionKt;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.mikepenz.fastadapter.utils.AdapterPredicate;

public final class ExpandedTracker implements AdapterPredicate {
    public ArraySet expandedIds = new ArraySet<>(0);
    public int  childCount = 0;
    @Override public boolean apply(IAdapter adapter, int position, IItem item, int previousPosition)
    {
        // Items reported with previousPosition -1 are passed over and false is returned.
        if (previousPosition == -1) {
            return false;
        }
        // once something is collected, only children of collected items are visited further
        if (expandedIds.size() > 0) {
            // An item that is not an ISubItem has no parent here, so it too returns true.
            ISubItem am = (item instanceof ISubItem ? (ISubItem)item : null);
            IParentItem parent = (am == null ? null : am.getParent());
            if (parent == null || !(expandedIds.indexOf(parent) >= 0)) {
                return true;
            }
        }

        final class ExpandChildren extends Lambda implements Function1 {
            ExpandChildren() { super(1); }
            @Override
            public Object invoke(Object o) {
                IExpandable expandable = (IExpandable) o;
                if (expandable.isExpanded()) {
                    expandable.setExpanded(false);
                    // Only direct sub-items are counted; an expanded grandchild adds its own count
                    // when it is visited.
                    int size=expandable.getSubItems().size();
                    childCount += size;
                    expandedIds.add(item);
                }
                return Unit.INSTANCE;
            }
        }

        ExpandableExtensionKt.ifExpandable(item, new ExpandChildren());

        return false;
    }
}
