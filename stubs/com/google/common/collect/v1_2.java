package com.google.common.collect;

/** Stand-in for Guava's package-private RegularImmutableList (obfuscated): its shared empty list. */
public final class v1_2 {
    public static final ImmutableList<Object> e = ImmutableList.of();

    private v1_2() {
    }
}
