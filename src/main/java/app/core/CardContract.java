package app.core;

/**
 * Marker interface that adds no members to CardMarker.
 */
public interface CardContract extends CardMarker {
}
