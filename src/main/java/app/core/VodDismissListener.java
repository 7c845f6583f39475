/*
 * Handles dismissal of the VOD player's end dialog. It acts only if the dismissed panel is still
 * the activity's endDialog, so an older panel cannot clear a newer one. Both kinds clear endDialog
 * and set dismissedPrompt. Any kind other than 0 also stops the countdown.
 */
package app.core;

import kotlin.Lazy;
import android.content.DialogInterface;

import com.lantatix.canales.VodPlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VodDismissListener implements DialogInterface.OnDismissListener { public final VodPlayerActivity activity; public final ActionDialog panel;
  public VodDismissListener(int kind, VodPlayerActivity activity, ActionDialog panel)
  { this.kind=kind; this.activity=activity; this.panel=panel; }
  public final int kind;
@Override public final void onDismiss(DialogInterface dialog) { int kind = this.kind; VodPlayerActivity a = this.activity; ActionDialog p = this.panel;
  switch (kind) {
    case 0: { Object lazyValue = VodPlayerActivity.Companion.getSharedState();
        Intrinsics.checkNotNullParameter(a, "this$0");
        Intrinsics.checkNotNullParameter(p, "$p");
        if (a.endDialog == p) {
            a.endDialog = null;
            a.dismissedPrompt = true;
        }
        return;
    }
    default: { Object lazyValue = VodPlayerActivity.Companion.getSharedState();
        Intrinsics.checkNotNullParameter(a, "this$0");
        Intrinsics.checkNotNullParameter(p, "$panel");
        if (a.endDialog == p) {
            // The pending ticker is removed and the flag cleared, so the countdown stops with the
            // dialog.
            a.handler.removeCallbacks(a.countdownTicker);
            a.countdownRunning = false;
            a.endDialog = null;
            a.dismissedPrompt = true;
        }
        return;
    }
  }
}
}
