/*
 * Singleton that takes time marks from MonotonicTimeSource: markNow reads System.nanoTime and
 * passes that reading, the source and a zero offset to a new MonotonicMark.
 */
package app.time;

import java.util.Objects;

public final class TimeSourceHolder {
    public final MonotonicTimeSource timeSource;
    public static final TimeSourceHolder INSTANCE = new TimeSourceHolder();

    public TimeSourceHolder() {
        this.timeSource = MonotonicTimeSource.INSTANCE;
    }

    public TimeMark markNow() {
        MonotonicTimeSource source = timeSource;
        // Throws NullPointerException if the source is null, before any clock reading.
        Objects.requireNonNull(source);
        long nanoTime = System.nanoTime();
        // reading the companion makes sure Duration is initialised
        Duration.DurationCompanion companion = Duration.Companion;
        Duration.DurationCompanion offsetCompanion = Duration.Companion;
        // The mark is built from the raw nanoTime reading with an offset of 0.
        return new AbstractTimeSource.MonotonicMark(nanoTime, source, 0L, null);
    }

    public String toString() {
        Objects.requireNonNull(MonotonicTimeSource.INSTANCE);
        return "TimeSource(System.nanoTime())";
    }

}
