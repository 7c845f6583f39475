/*
 * Turns a single item into an iterable of derived items.
 */
package app.core;

public interface ItemExpander {
    Iterable expand(Object item);
}
