// Stand-in for Google Cast's LaunchOptions and its Builder.
package com.google.android.gms.cast;

public class LaunchOptions {
    public final boolean relaunchIfRunning;

    LaunchOptions(boolean relaunchIfRunning) { this.relaunchIfRunning = relaunchIfRunning; }

    public static final class Builder {
        private boolean relaunch;
        public Builder setRelaunchIfRunning(boolean relaunch) { this.relaunch = relaunch; return this; }
        public LaunchOptions build() { return new LaunchOptions(relaunch); }
    }
}
