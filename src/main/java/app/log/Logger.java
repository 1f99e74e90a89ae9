/*
 * A logger with a threshold level: log hands a message to the subclass's write only when the
 * message's level passes the threshold, and debug, error and info call log with their level.
 */
package app.log;

import kotlin.jvm.internal.Intrinsics;

public abstract class Logger {
    public LogLevel level;

    public abstract void write(LogLevel logLevel, String message);

    public Logger(LogLevel logLevel) {
        this.level = logLevel;
    }

    public Logger() {
        // With no level given, the threshold starts at INFO.
        LogLevel logLevel = LogLevel.INFO;
        Intrinsics.checkNotNullParameter(logLevel, "level");
        this.level = logLevel;
    }

    public final void log(LogLevel logLevel, String message) {
        // Enum compareTo follows declaration order, so a message passes when its level is declared
        // at or after the threshold.
        if (this.level.compareTo(logLevel) <= 0) {
            write(logLevel, message);
        }
    }

    public final void debug(String message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        log(LogLevel.DEBUG, message);
    }

    public final void error(String message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        log(LogLevel.ERROR, message);
    }

    public final void info(String message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        log(LogLevel.INFO, message);
    }

    /**
     * Uses the same test as log.
     */
    public final boolean isEnabled(LogLevel logLevel) {
        return this.level.compareTo(logLevel) <= 0;
    }
}
