/*
 * Carries an IOException as an unchecked exception, keeping it in cause and in the reassignable
 * lastCause.
 */
package app.core;

import java.io.IOException;

public final class WrappedIOException extends RuntimeException {
    public final IOException cause;
    public IOException lastCause;

    public WrappedIOException(IOException exception) {
        super(exception);
        this.cause = exception;
        this.lastCause = exception;
    }
}
