package data;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for an obfuscated SDK internal: values kept under names, in insertion order. */
public final class NamedValues {
    public final Map<String, Object> entries = new LinkedHashMap<>();
}
