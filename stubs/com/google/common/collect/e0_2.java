package com.google.common.collect;

/** Stand-in for Guava's package-private ImmutableCollection (obfuscated), with its builder's capacity rule. */
public final class e0_2 {
    private e0_2() {
    }

    /** Stand-in for ImmutableCollection.Builder. */
    public static final class b_2 {
        private b_2() {
        }

        /** The capacity to grow an array to: at least minCapacity, else half as much again plus one. */
        public static int b(int oldCapacity, int minCapacity) {
            if (minCapacity < 0) {
                throw new AssertionError("cannot store more than Integer.MAX_VALUE elements");
            }
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
        }
    }
}
