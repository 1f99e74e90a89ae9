/*
 * Puts three flat rows in a FastAdapter ItemAdapter with a SelectExtension. It checks which rows
 * end up selected after clicks in single- and multi-select mode, after deselectAll, and after
 * selecting by position. The selected set is read back by walking the adapter with
 * SelectedItemsCollector, so the checks see the items' own state rather than anything the test
 * keeps itself.
 */
package app.selection;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectExtensionTest {

    /**
     * A flat item with no sub-items; its type and layout are fixed because no view is ever bound.
     */
    static final class Row extends AbstractItem<RecyclerView.ViewHolder> {
        Row(long id) {
            setIdentifier(id);
        }

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public int getLayoutRes() {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder(View view) {
            return new RecyclerView.ViewHolder(view) {
            };
        }
    }

    private final ItemAdapter<Row> rows = new ItemAdapter<>();
    private final FastAdapter<Row> adapter = FastAdapter.with(rows);
    private final SelectExtension<Row> select = new SelectExtension<>(adapter);
    /**
     * onClick needs a view, so a plain view on the test application is enough.
     */
    private final View view = new View(RuntimeEnvironment.getApplication());

    private ArraySet<Object> selected() {
        ArraySet<Object> found = new ArraySet<>();
        adapter.recursive(new SelectedItemsCollector(found), false);
        return found;
    }

    @Test
    public void selectingAndDeselectingItemsReportsThem() {
        Row a = new Row(1);
        Row b = new Row(2);
        Row c = new Row(3);
        rows.add(Arrays.asList(a, b, c));
        // Clicks select nothing unless selection is enabled.
        select.selectEnabled = true;

        // Single select: a click selects the row and deselects the one before.
        select.onClick(view, 0, adapter, a);
        select.onClick(view, 2, adapter, c);
        // In single-select mode the second click drops a, so only c is left.
        assertEquals(new ArraySet<>(Collections.singletonList(c)), selected());

        select.multiSelect = true;
        select.onClick(view, 0, adapter, a);
        assertEquals(new ArraySet<>(Arrays.asList(a, c)), selected());
        // In multi-select mode, a second click on a row toggles it off again.
        select.onClick(view, 0, adapter, a);
        assertEquals(new ArraySet<>(Collections.singletonList(c)), selected());

        select.deselectAll();
        assertEquals(0, selected().size());

        // Selecting by position tells the click listener, unless the mask turns the event off.
        List<Object> reported = new ArrayList<>();
        adapter.setOnClickListener((v, itemAdapter, item, position) -> reported.add(item));
        SelectExtension.selectPosition(select, 1, true, true, 0);
        // With mask 2 the listener is not called for c, yet c is still selected along with b.
        SelectExtension.selectPosition(select, 2, true, true, 2);
        assertEquals(Collections.singletonList(b), reported);
        assertEquals(new ArraySet<>(Arrays.asList(b, c)), selected());
    }
}
