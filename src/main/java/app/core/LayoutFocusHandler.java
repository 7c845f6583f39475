package app.core;

import android.view.View;

import kotlin.jvm.internal.Lambda;

/**
 * Focus provider of a home tab: the view that Down from the tab strip lands on, the tab's poster
 * carousel. Kind 0 is the catalog tabs' carousel, kind 1 the kids tab's.
 */
public final class LayoutFocusHandler extends Lambda implements ResultSupplier {
    public final View target;
    public final int kind;

    public LayoutFocusHandler(View target, int kind) {
        super(0);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.target;
    }
}
