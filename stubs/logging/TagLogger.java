package logging;

import android.util.Log;

import java.util.Locale;

/** Stand-in for Play Core's private tagged logger: formats its message and writes it to Logcat. */
public final class TagLogger {
    private final String tag;

    public TagLogger(String tag, int unused) {
        this.tag = tag;
    }

    public TagLogger(String tag) {
        this(tag, 0);
    }

    public void info(String format, Object... args) {
        Log.i("PlayCore", tag + " : " + String.format(Locale.US, format, args));
    }

    public void error(Throwable error, String format, Object... args) {
        Log.e("PlayCore", tag + " : " + String.format(Locale.US, format, args), error);
    }
}
