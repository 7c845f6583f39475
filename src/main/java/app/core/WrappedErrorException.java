package app.core;

/**
 * This only passes the cause and the integer code on to BaseApiException.
 */
public final class WrappedErrorException extends BaseApiException {
    public WrappedErrorException(Throwable th, int i) {
        super(th, i);
    }
}
