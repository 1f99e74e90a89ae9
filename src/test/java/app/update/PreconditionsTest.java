/*
 * Checks the values and exception messages of the index, range and size checks in Preconditions,
 * one call per case, including how the message formatter deals with surplus arguments.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class PreconditionsTest {
    @Test
    public void indexChecksSayWhatIsWrong() {
        // One %s takes the 1, and the arguments left over (2 and 3) are appended in square
        // brackets.
        assertEquals("a 1 [2, 3]", Preconditions.lenientFormat("a %s", 1, 2, 3));
        // A valid index comes back as it was; index 5 equals size 5, one past the last element, so
        // it throws.
        assertEquals(4, Preconditions.checkElementIndex(4, 5, "index"));
        assertEquals("index (5) must be less than size (5)",
                assertThrows(IndexOutOfBoundsException.class, () -> Preconditions.checkElementIndex(5, 5, "index")).getMessage());
        // Start 3 is past end 1, so the range is rejected, with the message naming both bounds.
        assertEquals("end index (1) must not be less than start index (3)",
                assertThrows(IndexOutOfBoundsException.class, () -> Preconditions.checkPositionIndexes(3, 1, 5)).getMessage());
        // The size of -1 is reported as an IllegalArgumentException, even though index 1 is given
        // too.
        assertEquals("negative size: -1",
                assertThrows(IllegalArgumentException.class, () -> Preconditions.checkPositionIndex(1, -1, "index")).getMessage());
    }
}
