/*
 * Carries a cancellation flag plus an optional CancellationException, and keeps two shared
 * instances for the plain states.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class CancelState {
    public static CancelState NOT_CANCELLED;
    public static CancelState CANCELLED;

    public final Throwable base;

    static {
        // When FeatureFlags.DISABLED is set, both shared instances stay null.
        if (FeatureFlags.DISABLED) {
            NOT_CANCELLED = null;
            CANCELLED = null;
        } else {
            NOT_CANCELLED = new CancelState(false, null);
            CANCELLED = new CancelState(true, null);
        }
    }

    /**
     * The boolean is not stored, so only the identity of the shared instances tells them apart.
     */
    public CancelState(boolean z, CancellationException cancellationException) {
        this.base = cancellationException;
    }
}
