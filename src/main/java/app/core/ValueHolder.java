/*
 * Exposes one untyped value through getValue.
 */
package app.core;

public interface ValueHolder {
   Object getValue();
}
