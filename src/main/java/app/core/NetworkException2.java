/*
 * Network exception that records a type together with an error code. Every constructor except the
 * no-argument one passes its code through mapErrorCode.
 */
package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class NetworkException2 extends BaseApiException {

    public final int type;

    /**
     * Only code 2000 with type 1 changes, and it becomes 2001; every other pair returns the code
     * unchanged.
     */
    public static int mapErrorCode(int errorCode, int type) {
        if (errorCode == 2000) {
            if (type == 1) {
                return 2001;
            }
        }
        return errorCode;
    }

    public static NetworkException2 createFromIOException(
            int type, IOException cause) {
        String message = cause.getMessage();
        int errorCode;
        // SocketTimeoutException is tested before InterruptedIOException because it is a subclass
        // and would otherwise receive 1004.
        if (cause instanceof SocketTimeoutException) {
            errorCode = 2002;
        } else if (cause instanceof InterruptedIOException) {
            errorCode = 1004;
        } else if (message != null
                && RecyclerFactory.trimString(message).matches("cleartext.*not permitted.*")) {
            errorCode = 2007;
        } else {
            errorCode = 2001;
        }
        // The cleartext case returns a NetworkException with a fixed message instead of this
        // class; String.matches requires the pattern to cover the whole trimmed message.
        return errorCode == 2007
                ? new NetworkException(
                        "Cleartext HTTP traffic not permitted. See"
                                + " https://developer.android.com/guide/topics/media/issues/cleartext-not-permitted",
                        cause,
                        2007)
                : new NetworkException2(errorCode, type, cause);
    }

    public NetworkException2() {
        super(2008);
        this.type = 1;
    }

    public NetworkException2(String message, int errorCode) {
        super(message, mapErrorCode(errorCode, 1));
        this.type = 1;
    }

    public NetworkException2(
            int errorCode, int type, IOException cause) {
        super(cause, mapErrorCode(errorCode, type));
        this.type = type;
    }

    public NetworkException2(
            String message, IOException cause, int errorCode) {
        super(mapErrorCode(errorCode, 1), message, cause);
        this.type = 1;
    }
}
