/*
 * An IoTimeout whose overrides ignore the given timeout and deadline, return this and clear
 * nothing; deadline only null-checks its unit.
 */
package app.core;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class NoTimeout extends IoTimeout {
    @Override
    public final IoTimeout timeout(long timeout) {
        return this;
    }

    @Override
    public final void clearDeadline() {
    }

    @Override
    public final IoTimeout deadline(long duration, TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        return this;
    }
}
