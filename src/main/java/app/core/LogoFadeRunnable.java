/*
 * Runnable that fades a logo out while enlarging it, then hands the activity and the ActionTask to
 * a LogoFadeEndAction. The two kinds run the same animation and differ only in the kind passed on
 * to the end action: 0 passes 0, and any other value passes 1.
 */
package app.core;

import android.app.Activity;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class LogoFadeRunnable implements Runnable {
    public final int kind;
    public final Activity a;
    public final ImageView logo;
    public final ResultSupplier listo;

    /**
     * Listo is stored as a ResultSupplier but always comes in as an ActionTask, which is why run
     * can cast it back for LogoFadeEndAction.
     */
    public LogoFadeRunnable(ImageView imageView, Activity activity, ActionTask actionTask, int kind) {
        this.kind = kind;
        this.logo = imageView;
        this.a = activity;
        this.listo = actionTask;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ImageView imageView = this.logo;
                Intrinsics.checkNotNullParameter(imageView, "$logo");
                Activity activity = this.a;
                Intrinsics.checkNotNullParameter(activity, "$a");
                ResultSupplier resultSupplier = this.listo;
                Intrinsics.checkNotNullParameter(resultSupplier, "$listo");
                // Over 320 ms with an accelerating curve, alpha goes from its current value to 0
                // and scale to 1.18, so the logo grows by 18% as it vanishes. The end action runs
                // only after the animation ends.
                imageView.animate().alpha(0.0f).scaleX(1.18f).scaleY(1.18f).setDuration(320L).setInterpolator(new AccelerateInterpolator()).withEndAction(new LogoFadeEndAction(activity, (ActionTask) resultSupplier, 0)).start();
                return;
            }
            // Any kind other than 0 gives the end action kind 1.
            default: {
                ImageView imageView = this.logo;
                Intrinsics.checkNotNullParameter(imageView, "$logo");
                Activity activity = this.a;
                Intrinsics.checkNotNullParameter(activity, "$a");
                ResultSupplier resultSupplier = this.listo;
                Intrinsics.checkNotNullParameter(resultSupplier, "$listo");
                imageView.animate().alpha(0.0f).scaleX(1.18f).scaleY(1.18f).setDuration(320L).setInterpolator(new AccelerateInterpolator()).withEndAction(new LogoFadeEndAction(activity, (ActionTask) resultSupplier, 1)).start();
                return;
            }
        }
    }
}
