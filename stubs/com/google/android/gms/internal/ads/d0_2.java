package com.google.android.gms.internal.ads;

/** Stand-in for an obfuscated Google Mobile Ads internal: a task key whose field a is the task's name (ChainedFuture.attach reads it). */
public final class d0_2 {
    public final String a;

    public d0_2(String a) {
        this.a = a;
    }
}
