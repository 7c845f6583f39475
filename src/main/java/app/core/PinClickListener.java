package app.core;

import kotlin.jvm.internal.Ref;
import android.view.View;
import android.widget.TextView;
import kotlin.jvm.functions.Function1;

/**
 * One listener type for two PIN keypads. Kind 0 goes to handlePinKey and any other kind to
 * handleRemotePinKey, each with the same captured state and this key's character.
 */
public final class PinClickListener
implements View.OnClickListener {
    public final int kind;
    public final Ref.BooleanRef waitingState;
    public final char pinChar;
    public final Ref.ObjectRef pinState;
    public final TextView errorView;
    public final Function1 acceptAction;
    public final BaseActivity actionHolder;
    public final TextView dotsView;
    public final Object keyHolder;

    /**
     * keyHolder must be the dialog's ResultList, or the cast on click fails.
     */
    public PinClickListener(char pinChar, Ref.BooleanRef waitingState, Ref.ObjectRef pinState, TextView errorView, Function1 acceptAction, BaseActivity actionHolder, TextView dotsView, Object keyHolder, int kind) {
        this.kind = kind;
        this.pinChar = pinChar;
        this.waitingState = waitingState;
        this.pinState = pinState;
        this.errorView = errorView;
        this.acceptAction = acceptAction;
        this.actionHolder = actionHolder;
        this.dotsView = dotsView;
        this.keyHolder = keyHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                ResultList resourceHolder = (ResultList)this.keyHolder;
                DialogUtils.handleRemotePinKey(this.waitingState, this.pinState, this.errorView, this.acceptAction, this.actionHolder, this.dotsView, resourceHolder, this.pinChar);
                return;
            }
            case 0: 
        }
        ResultList resourceHolder = (ResultList)this.keyHolder;
        DialogUtils.handlePinKey(this.waitingState, this.pinState, this.errorView, this.acceptAction, this.actionHolder, this.dotsView, resourceHolder, this.pinChar);
    }
}
