/*
 * Contract with one method that takes a PqWrapper and returns a PqWrapper.
 */
package app.core;

public interface Interceptor2 {
    PqWrapper intercept(PqWrapper pqWrapper);
}
