/*
 * Singleton time source declared in nanoseconds; TimeSourceHolder.markNow takes its marks from
 * System.nanoTime.
 */
package app.time;

import kotlin.time.DurationUnit;

public final class MonotonicTimeSource extends AbstractTimeSource {
    public static final MonotonicTimeSource INSTANCE = new MonotonicTimeSource();

    public MonotonicTimeSource() {
        super(DurationUnit.NANOSECONDS);
    }

    @Override
    public String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
