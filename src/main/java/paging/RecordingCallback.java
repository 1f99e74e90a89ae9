/*
 * Records each PagedList.Callback notification into one flat list as three integers: a kind code,
 * the position and the count.
 */
package paging;

import androidx.paging.PagedList;

import java.util.ArrayList;
import java.util.List;

public final class RecordingCallback extends PagedList.Callback {
   public final List<Integer> events = new ArrayList<>();

   @Override
   public void onInserted(int position, int count) {
      // Insert is code 0, removal 1, change 2; onInserted(4, 2) appends 0, 4, 2.
      this.events.add(0);
      this.events.add(position);
      this.events.add(count);
   }

   @Override
   public void onRemoved(int position, int count) {
      this.events.add(1);
      this.events.add(position);
      this.events.add(count);
   }

   @Override
   public void onChanged(int position, int count) {
      this.events.add(2);
      this.events.add(position);
      this.events.add(count);
   }
}
