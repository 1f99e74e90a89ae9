package com.google.common.collect;

/** Stand-in for Guava's ImmutableList (obfuscated) private empty iterator. */
public final class h0_2 {
    public static final UnmodifiableListIterator<Object> b = ImmutableList.of().listIterator();

    private h0_2() {
    }
}
