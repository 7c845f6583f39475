/*
 * Lifecycle states ordered from DESTROYED to RESUMED, with ordinals rising in that order.
 */
package app.core;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    LifecycleState() {
    }
}
