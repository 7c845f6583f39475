/*
 * An IOException subclass that carries only a message, passed straight to the superclass.
 */
package app.core;

import java.io.IOException;

public final class ApiException2 extends IOException {
    public ApiException2(String str) {
        super(str);
    }
}
