// Stand-in for Google Cast's Session (base of a connection to a receiver; none is ever made here).
package com.google.android.gms.cast.framework;

public abstract class Session {
}
