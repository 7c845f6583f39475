/*
 * Checked exception type that offers the four standard Exception constructors: none, message,
 * cause, or message with cause.
 */
package app.core;

public final class MediaException extends Exception {
    public MediaException() {
    }

    public MediaException(String str) {
        super(str);
    }

    public MediaException(String str, Throwable th) {
        super(str, th);
    }

    public MediaException(Throwable th) {
        super(th);
    }
}
