/*
 * Base for the time sources; neither its constructor nor MonotonicMark's keeps any of its
 * arguments.
 */
package app.time;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.time.DurationUnit;

public abstract class AbstractTimeSource {
    public AbstractTimeSource(DurationUnit durationUnit) {
    }

    public static final class MonotonicMark extends TimeMark {
        public MonotonicMark(long reading, AbstractTimeSource timeSource, long offset, DefaultConstructorMarker marker) {
        }
    }
}
