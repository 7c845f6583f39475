/*
 * One-method contract: resolve takes an io and an xE and may return any Object.
 */
package app.core;

public interface SuspendResolver {
    Object resolve(io input, xE registry);
}
