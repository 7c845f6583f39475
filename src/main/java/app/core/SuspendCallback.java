package app.core;

public interface SuspendCallback {

    /**
     * Single-argument suspending call. The continuation is passed as the last parameter.
     */
    Object invoke(
        Object p1,
        SuspendContinuation p2
    );
}
