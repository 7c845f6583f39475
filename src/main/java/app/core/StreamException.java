/*
 * Checked exception that carries only a message, passed to Exception.
 */
package app.core;

public final class StreamException extends Exception {
    public StreamException(String message) {
        super(message);
    }
}
