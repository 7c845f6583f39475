package app.core;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * STABILITY is fixed at 0 by the static initializer.
 */
public abstract class BaseConstraintView extends ConstraintLayout implements NestedScrollListener {
    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    protected BaseConstraintView() {
        super(null, null);
    }
}
