package app.core;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: the offline-signal record. Each static
 * setter stores one value under its own letter; c() serializes the record as "letter=value" lines.
 */
public final class aj_2 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static et1 D() {
        return new et1(new aj_2());
    }

    aj_2 copy() {
        aj_2 copy = new aj_2();
        copy.values.putAll(values);
        return copy;
    }

    public byte[] c() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static void L(aj_2 record, java.util.ArrayList entries) { record.values.put("L", entries); }

    public static void W(aj_2 record, int value) { record.values.put("W", value); }

    public static void w(aj_2 record, int value) { record.values.put("w", value); }

    public static void J(aj_2 record, long value) { record.values.put("J", value); }

    public static void K(aj_2 record, long value) { record.values.put("K", value); }

    public static void N(aj_2 record, int value) { record.values.put("N", value); }

    public static void O(aj_2 record, com.google.android.gms.internal.ads.p_2 value) { record.values.put("O", value); }

    public static void M(aj_2 record, xi_2 value) { record.values.put("M", value); }

    public static void x(aj_2 record, int value) { record.values.put("x", value); }

    public static void U(aj_2 record, int value) { record.values.put("U", value); }

    public static void I(aj_2 record, long value) { record.values.put("I", value); }

    public static void V(aj_2 record, int value) { record.values.put("V", value); }
}
