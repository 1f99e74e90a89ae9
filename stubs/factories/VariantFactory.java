package factories;

/** Stand-in for an obfuscated SDK internal: one of the merged classes a TypedBuilder service is built from, its kind chosen by number. */
public final class VariantFactory {
    public final int kind;

    public VariantFactory(int kind) {
        this.kind = kind;
    }
}
