/*
 * Four logging levels, declared from DEBUG through NONE, with ordinals 0 to 3.
 */
package app.log;

public enum LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE;

    private LogLevel() {
    }
}
