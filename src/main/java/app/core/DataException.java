/*
 * A checked exception that carries only a message, which it passes unchanged to Exception.
 */
package app.core;

public final class DataException extends Exception {
    public DataException(String str) {
        super(str);
    }
}
