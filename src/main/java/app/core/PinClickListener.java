package app.core;

import kotlin.jvm.internal.Ref;
import android.view.View;
import android.widget.TextView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One listener type for two PIN keypads. Kind 0 goes to handlePinKeyPrimary and any other kind to
 * handlePinKeySecondary, each with the same captured state and this key's character.
 */
public final class PinClickListener
implements View.OnClickListener {
    public final int kind;
    public final DecisionState waitingState;
    public final char pinChar;
    public final Ref.ObjectRef pinState;
    public final TextView errorView;
    public final Function1 acceptAction;
    public final BaseActivity actionHolder;
    public final TextView dotsView;
    public final Object keyHolder;

    /**
     * acceptAction must be a ValueMapper and an ActionLambda3, and keyHolder a ResourceHolder.
     * Otherwise the casts here or on click fail.
     */
    public PinClickListener(char pinChar, DecisionState waitingState, Ref.ObjectRef pinState, TextView errorView, Lambda acceptAction, BaseActivity actionHolder, TextView dotsView, Object keyHolder, int kind) {
        this.kind = kind;
        this.pinChar = pinChar;
        this.waitingState = waitingState;
        this.pinState = pinState;
        this.errorView = errorView;
        this.acceptAction = (Function1)acceptAction;
        this.actionHolder = actionHolder;
        this.dotsView = dotsView;
        this.keyHolder = keyHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                ResourceHolder resourceHolder = (ResourceHolder)this.keyHolder;
                DialogUtils.handlePinKeySecondary(this.waitingState, this.pinState, this.errorView, (ActionLambda3)this.acceptAction, this.actionHolder, this.dotsView, resourceHolder, this.pinChar);
                return;
            }
            case 0: 
        }
        ResourceHolder resourceHolder = (ResourceHolder)this.keyHolder;
        DialogUtils.handlePinKeyPrimary(this.waitingState, this.pinState, this.errorView, (ActionLambda3)this.acceptAction, this.actionHolder, this.dotsView, resourceHolder, this.pinChar);
    }
}
