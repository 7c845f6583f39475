/*
 * Final subclass of LockFreeQueue that declares no members of its own.
 */
package app.core;

public final class ErrorSubclass extends LockFreeQueue {}
