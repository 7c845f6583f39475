/*
 * Adds no members of its own; concrete subclasses supply whatever ValueProvider2 requires.
 */
package app.core;

public abstract class AbstractDataSourceFactory implements ValueProvider2 {
}
