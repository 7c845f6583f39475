/*
 * Checked exception type that adds no fields or behaviour of its own.
 */
package app.core;

public final class ProtocolException2 extends Exception {
}
