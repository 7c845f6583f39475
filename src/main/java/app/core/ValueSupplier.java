/*
 * Declares no members, so any ValueSupplier is simply a ResultSupplier.
 */
package app.core;

public interface ValueSupplier extends ResultSupplier {}
