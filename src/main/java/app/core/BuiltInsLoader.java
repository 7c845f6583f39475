/*
 * Marker type that kind 12 of DeferredChannelTask looks up as a Java service.
 */
package app.core;

public interface BuiltInsLoader {
}
