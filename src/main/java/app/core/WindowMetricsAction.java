/*
 * Computes a pixel size chosen by kind: kind 0 gives the display's longer side minus 764 dp, and
 * any other kind gives a fixed 176 dp. Both go through the color theme's dpToPx.
 */
package app.core;

import android.util.DisplayMetrics;

import com.lantatix.canales.temas.worldtv.TvWtActivity;
import kotlin.jvm.internal.Lambda;

public final class WindowMetricsAction extends Lambda implements ResultSupplier {
    public final int kind;

    public final TvWtActivity activity;

    public WindowMetricsAction(TvWtActivity tvWtActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = tvWtActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
                // If the long side is 1920 px and dpToPx(764) is 1146, the result is 774; on a
                // small display it can be negative.
                return Integer.valueOf(Math.max(metrics.widthPixels, metrics.heightPixels) - this.activity.getColorTheme().dpToPx(764));
            default:
                return Integer.valueOf(this.activity.getColorTheme().dpToPx(176));
        }
    }
}
