/*
 * NullPointerException subtype that carries only a caller-supplied message.
 */
package app.core;

public final class NullValueException extends NullPointerException {
    public NullValueException(String message) {
        super(message);
    }
}
