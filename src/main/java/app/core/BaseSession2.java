/*
 * Abstract BaseSession subtype that declares no members of its own.
 */
package app.core;

public abstract class BaseSession2 extends BaseSession {
}
