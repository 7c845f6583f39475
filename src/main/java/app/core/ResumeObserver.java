/*
 * Lifecycle listener that turns a failure callback into resuming a suspended coroutine. onFailure
 * resumes the stored continuation normally with Unit, onStart passes the owner to
 * StringUtils3.handle, onClose only null-checks the owner, and the other callbacks do nothing.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ResumeObserver implements SessionListener3 {
    public final Continuation continuation;

    public ResumeObserver(CancellableCont cancellableCont) {
        this.continuation = cancellableCont;
    }

    @Override // app.core.SessionListener3
    public final void onClose(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
    }

    @Override // app.core.SessionListener3
    public final void onFailure(LifecycleOwner lifecycleOwner) {
        // The waiting coroutine gets Unit, not an exception, so callers see failure as plain
        // completion.
        this.continuation.resumeWith(Unit.INSTANCE);
    }

    @Override // app.core.SessionListener3
    public final void onSeek(LifecycleOwner lifecycleOwner) {
    }

    @Override // app.core.SessionListener3
    public final void onStart(LifecycleOwner lifecycleOwner) {
        StringUtils3.handle(lifecycleOwner);
    }

    @Override // app.core.SessionListener3
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }

    @Override // app.core.SessionListener3
    public final void onReady(LifecycleOwner lifecycleOwner) {
    }
}
