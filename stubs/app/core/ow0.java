package app.core;

/** Stand-in for an obfuscated Google Mobile Ads internal: request counters, each read under its own lock object. */
public final class ow0 {
    public final Object e = new Object();
    public final Object f = new Object();
    public final Object h = new Object();
    public int a;
    public long b;
    public long d;
}
