/*
 * Builds a two-level list of rows in a FastAdapter ItemAdapter and drives ExpandableExtension by
 * position. After each expand and collapse it checks the flat list the adapter exposes. Rows link
 * to their sub-rows through setParent and getSubItems. Expanding inserts the sub-rows right after
 * their parent, so the positions of later rows shift.
 */
package app.expandable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpandableExtensionTest {

    /** A row that may hold sub-rows. */
    static final class Row extends AbstractExpandableItem<RecyclerView.ViewHolder> {
        /**
         * Each sub-row gets this row as its parent and joins its sub-items in argument order,
         * which is the order in which expansion shows them.
         */
        Row(long id, Row... subRows) {
            setIdentifier(id);
            for (Row sub : subRows) {
                sub.setParent(this);
                getSubItems().add(sub);
            }
        }

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public int getLayoutRes() {
            // No layout is ever inflated; the tests only read the item list.
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder(View view) {
            // ViewHolder is abstract, so an empty anonymous subclass is enough.
            return new RecyclerView.ViewHolder(view) {
            };
        }
    }

    private final ItemAdapter<Row> rows = new ItemAdapter<>();
    private final FastAdapter<Row> adapter = FastAdapter.with(rows);
    private final ExpandableExtension<Row> extension = new ExpandableExtension<>(adapter);

    @Test
    public void expandingShowsSubItemsAndCollapsingHidesThem() {
        Row a1 = new Row(11);
        Row a2 = new Row(12);
        Row a = new Row(1, a1, a2);
        Row b = new Row(2);
        rows.add(Arrays.asList(a, b));

        extension.expand(0, true);
        assertTrue(a.isExpanded());
        assertEquals(Arrays.asList(a, a1, a2, b), rows.getAdapterItems());

        extension.collapse(0, true);
        assertFalse(a.isExpanded());
        assertEquals(Arrays.asList(a, b), rows.getAdapterItems());
    }

    @Test
    public void collapsingHidesExpandedSubItemsToo_andAChangedRangeCollapsesEachExpandedRow() {
        Row leaf = new Row(111);
        Row a1 = new Row(11, leaf);
        Row a = new Row(1, a1);
        Row b1 = new Row(21);
        Row b = new Row(2, b1);
        rows.add(Arrays.asList(a, b));

        extension.expand(0, true);
        // After the first expand, position 1 holds a1, so this call expands the nested row and
        // leaf appears under it.
        extension.expand(1, true);
        assertEquals(Arrays.asList(a, a1, leaf, b), rows.getAdapterItems());
        // Collapsing a removes a1 and leaf and also resets a1 to collapsed, so re-expanding a
        // later shows only a1.
        extension.collapse(0, true);
        assertFalse(a1.isExpanded());
        assertEquals(Arrays.asList(a, b), rows.getAdapterItems());

        extension.expand(1, true);
        extension.expand(0, true);
        assertEquals(Arrays.asList(a, a1, b, b1), rows.getAdapterItems());
        // Positions 0 to 2 hold a, a1 and b. Each expanded row in that range collapses, so b1
        // disappears too, even though b sits at the last position of the range.
        extension.notifyAdapterItemRangeChanged(0, 3, null);
        assertFalse(b.isExpanded());
        assertEquals(Arrays.asList(a, b), rows.getAdapterItems());
    }
}
