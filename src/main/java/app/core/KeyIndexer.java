/*
 * Returns the integer position of a given object.
 */
package app.core;

public interface KeyIndexer {
    int indexOf(Object obj);
}
