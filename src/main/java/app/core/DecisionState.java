package app.core;

/**
 * Mutable state of a one-shot decision shared with its callbacks: whether it was handled (the PIN
 * dialog), whether a choice was made (a dismiss then does not cancel), whether a search gave up,
 * and the value chosen.
 */
public final class DecisionState {
    public boolean handled;
    public boolean chosen;
    public boolean finished;
    public boolean value;
}
