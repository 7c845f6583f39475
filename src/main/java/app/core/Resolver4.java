/*
 * Declares one lookup from a ClassIdPath to its ClassResolution.
 */
package app.core;

public interface Resolver4 {
    ClassResolution resolve(ClassIdPath classIdPath);
}
