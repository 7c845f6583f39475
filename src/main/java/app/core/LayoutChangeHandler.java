/*
 * One-shot layout listener that unregisters itself on the first layout change it receives and then
 * acts on target.
 */
package app.core;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    // 0: keeps a focused view in sight; otherwise runs the callback once.
    public final int kind;
    /**
     * Cast to FocusScrollView when kind is 0 and to ResultSupplier otherwise, so a target of the
     * wrong type throws ClassCastException on the first layout.
     */
    public final Object target;

    public LayoutChangeHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "x");
                // Removing the listener first keeps later layout passes, including any the action
                // triggers, from running it again.
                view.removeOnLayoutChangeListener(this);
                // A view that has lost focus is not scrolled, but the listener stays removed.
                if (view.hasFocus()) {
                    FocusScrollView focusScrollView = (FocusScrollView) this.target;
                    RecyclerFactory.requestFocus(focusScrollView, view, focusScrollView.scrollMargin);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "x");
                view.removeOnLayoutChangeListener(this);
                ((ResultSupplier) this.target).invoke();
                return;
        }
    }
}
