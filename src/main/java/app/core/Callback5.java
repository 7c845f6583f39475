/*
 * Joins Callback4 and ResultSupplier into one type and adds no members of its own.
 */
package app.core;

public interface Callback5 extends Callback4, ResultSupplier {
}
