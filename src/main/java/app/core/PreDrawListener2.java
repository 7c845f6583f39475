/*
 * One-shot pre-draw hook: on the first pre-draw it unregisters itself from the view's tree
 * observer and then runs the action. Both kind branches do the same thing.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;
import kotlin.jvm.internal.Lambda;

public final class PreDrawListener2
implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final View view;
    public final ResultSupplier action;

    public PreDrawListener2(View view, Lambda action, int kind) {
        this.kind = kind;
        this.view = view;
        // The action must be a ResultSupplier, or construction throws ClassCastException.
        this.action = (ResultSupplier)action;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            default: {
                this.view.getViewTreeObserver().removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener)this);
                this.action.invoke();
                // Returning true lets the current frame draw.
                return true;
            }
            case 0: 
        }
        this.view.getViewTreeObserver().removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener)this);
        this.action.invoke();
        return true;
    }
}
