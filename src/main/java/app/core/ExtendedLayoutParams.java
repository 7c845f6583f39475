/*
 * Layout parameters that add per-child flags, gravity and span size on top of LayoutParamsBase;
 * the constructors only forward to the superclass, so each added field starts at false or zero.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends LayoutParamsBase {
    public boolean isCollapsible;
    public boolean isExpanded;
    public boolean isHidden;
    public boolean isSticky;
    public int gravity;
    public int spanSize;

    public ExtendedLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
