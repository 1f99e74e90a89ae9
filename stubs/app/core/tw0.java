package app.core;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Stand-in for an obfuscated Google Mobile Ads internal: the offline-signal context (app context, phone, counters, flags). */
public final class tw0 {
    public final Context a;
    public final TelephonyManager c;
    public final ow0 d;
    public final Flags f;
    public final int g;

    public tw0(Context a, TelephonyManager c, ow0 d, Flags f, int g) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
    }

    /** A boolean as the int the signal record stores: 1 or 0. */
    public static int a(boolean value) {
        return value ? 1 : 0;
    }

    /** The flag SignalLogger checks before writing: when L() is true nothing is written. */
    public static final class Flags {
        public final boolean disabled;

        public Flags(boolean disabled) {
            this.disabled = disabled;
        }

        public boolean L() {
            return disabled;
        }
    }
}
