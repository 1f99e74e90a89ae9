/*
 * Exception type that carries an integer code along with a message and cause, all passed unchanged
 * to BaseException.
 */
package app.core;

public final class CodedException extends BaseException {
    public CodedException(String message, Throwable cause, int code) {
        super(message, cause, code);
    }
}
