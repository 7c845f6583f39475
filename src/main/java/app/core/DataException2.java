/*
 * Unchecked exception that carries only a message to RuntimeException.
 */
package app.core;

public final class DataException2 extends RuntimeException {

    public DataException2(String message) {
        super(message);
    }
}
