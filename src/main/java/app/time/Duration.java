/*
 * Holds duration constants and a sign test on raw long values. INFINITE is Long.MAX_VALUE, and
 * isNegative treats any value below zero as negative: -1 gives true and 0 gives false.
 */
package app.time;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Duration implements Comparable {
    public static final DurationCompanion Companion = new DurationCompanion(null);
    public static final long INFINITE;
    public static final long NEG_INFINITE;


    public int compareTo(Object obj) {
        // The cast throws ClassCastException for a non-Duration argument, and requireNonNull
        // throws for null.
        Objects.requireNonNull((Duration)obj);
        return Long.signum(0L - 0L);
    }

    public boolean equals(Object obj) {
        if ((obj instanceof Duration))
        {
            Objects.requireNonNull((Duration)obj);
            return (0L == 0L);
        } else
        {
            return false;
        }
    }

    public static final boolean isNegative(long value) {
        return value < 0L;
    }

    public int hashCode() {
        return Long.hashCode(0L);
    }

    public String toString() {
        return "0s";
    }

    static {
        // Reading DEFAULT_FLAGS makes ThreadLocalPool's static initialiser run before these
        // constants are set.
        int i = ThreadLocalPool.DEFAULT_FLAGS;
        INFINITE = Long.MAX_VALUE;
        NEG_INFINITE = -9223372036854775805L;
    }

    public static final class DurationCompanion {

        public DurationCompanion(DefaultConstructorMarker defaultConstructorMarker) {

        }
    }

}
