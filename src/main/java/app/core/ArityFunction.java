/*
 * Declares a function type that reports its argument count through getArity.
 */
package app.core;

public interface ArityFunction extends FunctionMarker {
    int getArity();
}
