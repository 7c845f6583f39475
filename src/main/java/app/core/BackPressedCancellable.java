/*
 * Detaches a back-press callback from its dispatcher when cancel is called: it removes the
 * callback from the dispatcher's bucket and removes this handle from the callback. On API 33 and
 * later it also clears the callback's enabled-change hook and has the dispatcher recompute its
 * enabled state.
 */
package app.core;

import android.os.Build;
import kotlin.jvm.internal.Intrinsics;

public final class BackPressedCancellable implements dg {
    public final BackCallback callback;
    public final BackDispatcher dispatcher;

    public BackPressedCancellable(BackDispatcher backDispatcher, BackCallback backCallback) {
        Intrinsics.checkNotNullParameter(backCallback, "onBackPressedCallback");
        this.dispatcher = backDispatcher;
        this.callback = backCallback;
    }

    @Override
    public final void cancel() {
        BackDispatcher backDispatcher = this.dispatcher;
        backDispatcher.bucket.remove(this.callback);
        this.callback.removeCancellable(this);
        if (Build.VERSION.SDK_INT >= 33) {
            this.callback.setEnabledChangedCallback$activity_release(null);
            backDispatcher.updateEnabledState();
        }
    }
}
