/*
 * Passes a message, an IOException cause and an int code straight to NetworkException2.
 */
package app.core;

import java.io.IOException;

public final class NetworkException extends NetworkException2 {
    public NetworkException(String str, IOException iOException, int i) {
        super(str, iOException, i);
    }
}
