// Stand-in for Google Cast's LaunchOptions and its Builder.
package com.google.android.gms.cast;

public class LaunchOptions {
    public static final class Builder {
        public LaunchOptions build() { return new LaunchOptions(); }
    }
}
