package app.core;

/** Stand-in for an obfuscated Google Mobile Ads internal: the offline-signal request that SignalLogger reads its context from. */
public final class sw0 {
    public final tw0 b;

    public sw0(tw0 b) {
        this.b = b;
    }
}
