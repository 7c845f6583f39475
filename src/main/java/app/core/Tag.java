package app.core;

/**
 * Marker interface with no members; implementers add nothing to satisfy it.
 */
public interface Tag {
}
