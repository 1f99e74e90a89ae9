package app.core;

/** Stand-in for an obfuscated SDK internal: one of the merged classes a TypedBuilder service is built from, its kind chosen by number. */
public final class VariantProvider {
    public final int kind;

    public VariantProvider(int kind) {
        this.kind = kind;
    }
}
