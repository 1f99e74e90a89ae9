package com.google.common.collect;

/** Stand-in for Guava's package-private CollectPreconditions (obfuscated): a map entry's key and value must not be null. */
public final class l_2 {
    private l_2() {
    }

    public static void a(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
