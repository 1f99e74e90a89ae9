package bindings;

/** Stand-in for an obfuscated SDK internal: one of the merged classes a TypedBuilder service is built from, its kind chosen by number. */
public final class VariantBinding {
    public final int kind;

    public VariantBinding(int kind) {
        this.kind = kind;
    }
}
