/*
 * Abstract base for CallbackSource implementations that adds no members of its own.
 */
package app.core;

public abstract class AbstractCallbackSource implements CallbackSource {
}
