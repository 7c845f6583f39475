package app.core;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class VisibilityAction extends Lambda implements ResultSupplier {
    public final int kind;
    public final CardViews4 views;

    public VisibilityAction(CardViews4 cardViews4, int i) {
        super(0);
        this.kind = i;
        this.views = cardViews4;
    }

    @Override
    public final Object invoke() {
        // Both kinds make the card visible and return Unit, because the caller
        // expects a value.
        switch (this.kind) {
            case 0:
                this.views.logo.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            default:
                this.views.logo.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
        }
    }
}
