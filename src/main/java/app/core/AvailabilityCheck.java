package app.core;

/** Says whether the thing it checks can be used now. */
public interface AvailabilityCheck {
    boolean isReady();
}
