package app.core;

public interface SuspendAction {
    /**
     * Shaped like a suspend function: the caller's continuation is the sole argument.
     */
    Object execute(Continuation continuation);
}
