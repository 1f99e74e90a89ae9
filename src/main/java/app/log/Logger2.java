package app.log;

import ti.k_2;

public abstract class Logger2 {
    public LogLevel level;

    public abstract void write(LogLevel logLevel, String str);

    public Logger2(LogLevel logLevel) {
        this.level = logLevel;
    }

    public Logger2() {
        LogLevel logLevel = LogLevel.INFO;
        k_2.g(logLevel, "level");
        this.level = logLevel;
    }

    public final void log(LogLevel logLevel, String str) {
        // A message passes when its level is at or after the logger's level. Reordering the enum
        // changes this.
        if (this.level.compareTo(logLevel) <= 0) {
            write(logLevel, str);
        }
    }

    public final void debug(String str) {
        k_2.g(str, "msg");
        log(LogLevel.DEBUG, str);
    }

    public final void error(String str) {
        k_2.g(str, "msg");
        log(LogLevel.ERROR, str);
    }

    public final void info(String str) {
        k_2.g(str, "msg");
        log(LogLevel.INFO, str);
    }

    /**
     * Same test as log(), so callers can skip building messages that would be dropped.
     */
    public final boolean isEnabled(LogLevel logLevel) {
        return this.level.compareTo(logLevel) <= 0;
    }
}
