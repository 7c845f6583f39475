/*
 * Abstract ConstraintLayout that also declares NestedScrollingParent3, so concrete subclasses must
 * supply the nested-scrolling callbacks; STABILITY is always 0.
 */
package app.core;

import androidx.core.view.NestedScrollingParent3;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintView extends ConstraintLayout implements NestedScrollingParent3 {
    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    protected BaseConstraintView() {
        super(null, null);
    }
}
