/*
 * Captures an activity, a position and an action code at construction so that a UI step can run
 * later as a Runnable. Each run reads the activity's fields at that moment, not when the task was
 * created.
 */
package app.core;

import android.widget.HorizontalScrollView;

import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 scrolls the channel row horizontally to position. Any other action opens the section
 * at position.
 */
public final class ScrollTask implements Runnable {
    public final int action;
    public final TvTarjetasActivity activity;
    public final int position;

    public ScrollTask(TvTarjetasActivity tvTarjetasActivity, int position, int action) {
        this.action = action;
        this.activity = tvTarjetasActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        int position = this.position;
        TvTarjetasActivity tvTarjetasActivity = this.activity;
        switch (this.action) {
            case 0: {
                HorizontalScrollView filaScroll = tvTarjetasActivity.filaScroll;
                if (filaScroll == null) {
                    // filaScroll must already be set when this runs; otherwise the intrinsic
                    // throws an uninitialized-property exception.
                    Intrinsics.throwUninitializedPropertyAccessException("filaScroll");
                    throw null;
                }
                // Negative positions clamp to 0, so -40 scrolls to the start; the vertical offset
                // is always 0.
                filaScroll.scrollTo(position < 0 ? 0 : position, 0);
                return;
            }
            default:
                // Any nonzero action, such as 1 or -1, lands here and passes position with a null
                // second argument.
                tvTarjetasActivity.selectChannel(position, null);
                return;
        }
    }
}
