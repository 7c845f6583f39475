/*
 * Declares a single no-argument cancel method for implementing classes to supply.
 */
package app.core;

public interface Cancellable {
    void cancel();
}
