/*
 * A zero-argument callback that dismisses the dialog it holds each time invoke runs. The kind
 * chosen at construction decides whether shared static state is also reset afterwards.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DismissAction2 extends Lambda implements ResultSupplier {
    /**
     * Selects the branch in invoke. Only 0 and 6 do more than dismiss, so any other value,
     * including ones outside 0 to 10, behaves the same.
     */
    public final int kind;
    public final ActionDialog dialog;

    public DismissAction2(ActionDialog dialog, int i) {
        // Lambda takes the arity, and zero matches the argument-free invoke.
        super(0);
        this.kind = i;
        this.dialog = dialog;
    }

    @Override // app.core.ResultSupplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                // Kind 0 clears the static mandatoryDialog reference after dismissing, so the
                // reference is dropped once the dialog is gone, and it sets maxMcPerformance.
                MandatoryUpdateCallbacks.mandatoryDialog = null;
                MandatoryUpdateCallbacks.maxMcPerformance = true;
                break;
            case 1:
                this.dialog.dismiss();
                break;
            case 2:
                this.dialog.dismiss();
                break;
            case 3:
                this.dialog.dismiss();
                break;
            case 4:
                this.dialog.dismiss();
                break;
            case 5:
                this.dialog.dismiss();
                break;
            case 6:
                this.dialog.dismiss();
                // Kind 6 clears the static trialDialog reference in the same way.
                AppState.trialDialog = null;
                break;
            case 7:
                this.dialog.dismiss();
                break;
            case 8:
                this.dialog.dismiss();
                break;
            case 9:
                this.dialog.dismiss();
                break;
            case 10:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
        // A Kotlin function returning Unit must still hand back an object on the JVM, so the Unit
        // singleton is returned.
        return Unit.INSTANCE;
    }
}
