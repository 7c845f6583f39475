/*
 * Final exception that passes a cause and an integer code to BaseApiException.
 */
package app.core;

public final class CodedException extends BaseApiException {
    public CodedException(Throwable cause, int code) {
        super(cause, code);
    }
}
