/*
 * Checked exception, built either empty or wrapping a cause.
 */
package app.core;

public final class LoadException extends Exception {
    public LoadException() {
    }

    public LoadException(Throwable th) {
        super(th);
    }
}
