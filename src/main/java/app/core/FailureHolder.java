/*
 * Wraps a Throwable as a plain value whose text form is the throwable's own toString.
 */
package app.core;

public final class FailureHolder {

    public final Throwable cause;

    public FailureHolder(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return this.cause.toString();
    }
}
