package app.core;

/**
 * Stand-in for an obfuscated Google Mobile Ads internal: the builder of the offline-signal record
 * aj_2. b is the record being built; c tells that it was handed out and must be copied (l()) before
 * the next change; j() hands it out.
 */
public final class et1 {
    public aj_2 b;
    public boolean c;

    public et1(aj_2 b) {
        this.b = b;
    }

    public void l() {
        this.b = this.b.copy();
    }

    public Object j() {
        this.c = true;
        return this.b;
    }
}
