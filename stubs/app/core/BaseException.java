package app.core;

/** Stand-in for an obfuscated SDK internal: the exception base that carries an error code besides message and cause. */
public class BaseException extends Exception {
    public final int code;

    public BaseException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
