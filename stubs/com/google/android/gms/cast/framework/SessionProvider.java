// Stand-in for Google Cast's SessionProvider (extra session kinds; the app names none).
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
