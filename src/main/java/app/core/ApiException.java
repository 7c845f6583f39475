/*
 * Carries an int code with a message or cause for BaseApiException.
 */
package app.core;

public final class ApiException extends BaseApiException {
    public ApiException(int i, String str, Throwable th) {
        super(i, str, th);
    }

    public ApiException(Throwable th, int i) {
        super(th, i);
    }
}
