/*
 * An empty interface; implementing it adds no methods.
 */
package app.core;

public interface Marker3 {}
