package com.google.android.gms.internal.ads;

/** Stand-in for an obfuscated Google Mobile Ads internal: the persisted experiments stored in an offline signal; nothing reads a member. */
public final class p_2 {
}
