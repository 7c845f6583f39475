/*
 * Joins two interfaces and gives every implementer one shared defaults constant.
 */
package app.core;

public interface GameDefs extends ResultHandler, CancellableIterable {
    Defaults2 DEFAULTS = Defaults2.DEFAULT;
}
