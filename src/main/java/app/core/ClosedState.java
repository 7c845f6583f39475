/*
 * Represents the closed ChannelState with an optional cause. Two instances are equal when their
 * causes are equal, and hashCode follows the same rule: a null cause hashes to 0, so instances
 * without a cause compare and hash alike.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ClosedState extends ChannelState {

    public final Throwable cause;

    public ClosedState(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final String toString() {
        // A null cause prints as "Closed(null)".
        return "Closed(" + this.cause + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        // Intrinsics.areEqual treats two null causes as equal, so any two cause-less ClosedState
        // objects are equal.
        return (obj instanceof ClosedState) && Intrinsics.areEqual(this.cause, ((ClosedState) obj).cause);
    }

    @Override
    public final int hashCode() {
        Throwable cause = this.cause;
        if (cause != null) {
            return cause.hashCode();
        }
        return 0;
    }
}
