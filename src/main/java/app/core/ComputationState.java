/*
 * Tracks the progress of a computation: not computed yet, in progress, or recursion detected while
 * computing.
 */
package app.core;

public enum ComputationState {
    NOT_COMPUTED,
    COMPUTING,
    RECURSION_WAS_DETECTED
}
