package app.expandable;

import adapters.ExpandableItem;
import adapters.ListItem;
import adapters.ParentItem;
import adapters.SubAdapter;
import adapters.SubItem;

import sets.IndexedSet;

import base.VoidValue;

import app.core.ExpandableUtils;

import collections.Lambda;

import functions.SingleArgFunction;

import predicates.ItemPredicate;

/**
 * Predicate passed to traverse during collapse. It collapses each expanded item it visits, adds
 * that item's sub-item count to childCount and records the item in expandedIds.
 */
public final class ExpandedTracker implements ItemPredicate {
    public IndexedSet expandedIds = new IndexedSet<>(0);
    public int  childCount = 0;
    @Override public boolean apply(SubAdapter adapter, int position, ListItem item, int previousPosition)
    {
        // An item reported with previousPosition -1 is skipped and never collapsed.
        if (previousPosition == -1) {
            return false;
        }
        // once something is collected, only children of collected items are visited further
        if (expandedIds.count > 0) {
            SubItem am = (item instanceof SubItem ? (SubItem)item : null);
            ParentItem parent = (am == null ? null : am.getParent());
            if (parent == null || !(expandedIds.indexOf(parent) >= 0)) {
                return true;
            }
        }

        final class ExpandChildren extends Lambda implements SingleArgFunction {
            ExpandChildren() { super(1); }
            @Override
            public Object invoke(Object o) {
                ExpandableItem expandable = (ExpandableItem) o;
                if (expandable.isExpanded()) {
                    expandable.setExpanded(false);
                    int size=expandable.getSubItems().size();
                    childCount += size;
                    // Recording the item lets its own children pass the parent check above, so
                    // nested expanded items are collapsed too.
                    expandedIds.add(item);
                }
                return VoidValue.INSTANCE;
            }
        }

        ExpandableUtils.ifExpandable(item, new ExpandChildren());

        return false;
    }
}
