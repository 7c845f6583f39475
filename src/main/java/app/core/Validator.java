/*
 * Single-method test that returns whether an ActionView is accepted.
 */
package app.core;

public interface Validator {
    boolean accept(ActionView actionView);
}
