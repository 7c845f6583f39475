/*
 * Abstract BaseLifecycle subclass that declares no members of its own.
 */
package app.core;

public abstract class BaseCodec extends BaseLifecycle {
}
