/*
 * Extends RequestBase and declares no members of its own.
 */
package app.core;

public interface TypedRequest extends RequestBase {
}
