/*
 * A reflected property that also supplies results and exposes its current PropertyState.
 */
package app.core;

public interface StateProvider extends ReflectedProperty, ResultSupplier {
    PropertyState getState();
}
