/*
 * Converts a dp integer to pixels by multiplying by the display density and truncating toward
 * zero; for example, 10 dp at density 2.75 gives 27.5, which becomes 27.
 */
package app.core;

import android.util.DisplayMetrics;

public final class DpToPxFunction extends FunctionRef implements Callback2 {
    public final DisplayMetrics metrics;

    public DpToPxFunction(DisplayMetrics displayMetrics) {
        super(1, DisplayUtils.class, "dp", "abrir$dp(Landroid/util/DisplayMetrics;I)I", 0);
        this.metrics = displayMetrics;
    }

    @Override
    public final Object invoke(Object obj) {
        return Integer.valueOf((int) (((Number) obj).intValue() * this.metrics.density));
    }
}
