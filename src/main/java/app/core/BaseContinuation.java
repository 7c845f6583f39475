/*
 * Abstract subclass of Assertions that declares no members of its own.
 */
package app.core;

public abstract class BaseContinuation extends Assertions {
}
