/*
 * Marker interface that extends AdSlot and declares no members of its own.
 */
package app.core;

public interface ScopedTarget extends AdSlot {
}
