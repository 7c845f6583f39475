/*
 * Single-method contract that turns a ProviderInput into an arbitrary result object.
 */
package app.core;

public interface Provider3 {
    Object provide(ProviderInput input);
}
