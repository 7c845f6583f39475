/*
 * Marker2 is an empty interface that only extends Marker.
 */
package app.core;

public interface Marker2 extends Marker {
}
