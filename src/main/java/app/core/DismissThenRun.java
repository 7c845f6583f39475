/*
 * Dismisses a dialog and then runs a follow-up action, returning Unit. Both mode branches do the
 * same two steps, so mode does not change the outcome.
 */
package app.core;

import android.app.Dialog;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DismissThenRun extends Lambda implements ResultSupplier {
    public final int mode;
    public final Dialog dialog;
    public final ResultSupplier action;

    public DismissThenRun(Dialog dialog, ResultSupplier resultSupplier, int i) {
        super(0);
        this.mode = i;
        this.dialog = dialog;
        this.action = resultSupplier;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        ResultSupplier action = this.action;
        Dialog dialog = this.dialog;
        // The dismissal comes first, so the dialog is already closed when the action runs. If the
        // action throws, the dialog still stays dismissed.
        switch (i) {
            case 0:
                dialog.dismiss();
                action.invoke();
                return Unit.INSTANCE;
            default:
                dialog.dismiss();
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
