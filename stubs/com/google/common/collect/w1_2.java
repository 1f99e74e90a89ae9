package com.google.common.collect;

/** Stand-in for Guava's package-private RegularImmutableMap (obfuscated): a map made from n keys and values stored alternately. */
public final class w1_2 {
    private w1_2() {
    }

    public static <K, V> ImmutableMap<K, V> j(int n, Object[] keysAndValues) {
        ImmutableMap.Builder<K, V> builder = ImmutableMap.builderWithExpectedSize(n);
        for (int i = 0; i < n; i++) {
            builder.put((K) keysAndValues[2 * i], (V) keysAndValues[2 * i + 1]);
        }
        return builder.build();
    }
}
