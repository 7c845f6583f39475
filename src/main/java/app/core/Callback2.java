package app.core;

/**
 * Single-argument function type whose result is returned as Object.
 */
public interface Callback2 extends FunctionType {
    Object invoke(Object obj);
}
