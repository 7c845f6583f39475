/*
 * Zero-argument callback that dismisses its dialog and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DialogDismissAction2 extends Lambda implements
        ResultSupplier {
    public final int variant;
    public final ButtonDialog dialog;

    public DialogDismissAction2(ButtonDialog buttonDialog, int n) {
        super(0);
        this.variant = n;
        this.dialog = buttonDialog;
    }

    @Override
    public final Object invoke() {
        // Every variant value, including ones other than 0, ends in the same dismiss.
        switch (this.variant) {
            case 0:
                this.dialog.dismiss();
                return Unit.INSTANCE;
            default:
                this.dialog.dismiss();
                return Unit.INSTANCE;
        }
    }

}
