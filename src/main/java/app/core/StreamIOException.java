/*
 * IOException subtype with the standard constructor set; the (String, int) form passes only the
 * message to IOException and keeps no code.
 */
package app.core;

import java.io.IOException;

public class StreamIOException extends IOException {
    public StreamIOException() {
        super();
    }

    public StreamIOException(String message) {
        super(message);
    }

    public StreamIOException(String message, int code) {
        super(message);
    }

    public StreamIOException(String message, Throwable cause) {
        super(message, cause);
    }

    public StreamIOException(Throwable cause) {
        super(cause);
    }
}
