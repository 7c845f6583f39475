/*
 * A supplier whose get returns an untyped Object on each call.
 */
package app.core;

public interface ValueProvider2 {

    Object get();
}
