/*
 * A single-method test that takes any object and answers true or false.
 */
package app.core;

public interface ObjectPredicate {
    boolean apply(Object input);
}
