package app.core;

/** Stand-in for an obfuscated SDK internal: the default request FlowProvider submits. */
public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();

    private Defaults() {
    }
}
