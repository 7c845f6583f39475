/*
 * Margin layout params with extra gravity and spanCount fields. The copy constructor carries over
 * the margins and gravity but not spanCount, which starts at zero. The other constructors leave
 * both extra fields at zero.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtraMarginLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;
    public int spanCount;

    public ExtraMarginLayoutParams(ExtraMarginLayoutParams extraMarginLayoutParams) {
        super((ViewGroup.MarginLayoutParams) extraMarginLayoutParams);
        this.gravity = 0;
        this.gravity = extraMarginLayoutParams.gravity;
    }

    public ExtraMarginLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtraMarginLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.gravity = 0;
    }

    public ExtraMarginLayoutParams(int i, int i2) {
        super(i, i2);
    }
}
