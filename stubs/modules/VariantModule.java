package modules;

/** Stand-in for an obfuscated SDK internal: one of the merged classes a TypedBuilder service is built from, its kind chosen by number. */
public final class VariantModule {
    public final int kind;

    public VariantModule(int kind) {
        this.kind = kind;
    }
}
