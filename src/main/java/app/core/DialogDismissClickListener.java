/*
 * Closes the dialog held by a DialogHolder when clicked, then runs a callback. Both variants
 * behave the same and differ only in the parameter names reported by their null checks.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final int variant;
    public final DialogHolder holder;
    public final ResultSupplier callback;

    public DialogDismissClickListener(DialogHolder dialogHolder, ResultSupplier resultSupplier, int i) {
        this.variant = i;
        this.holder = dialogHolder;
        this.callback = resultSupplier;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                DialogHolder holder = this.holder;
                Intrinsics.checkNotNullParameter(holder, "$k");
                ResultSupplier resultSupplier = this.callback;
                Intrinsics.checkNotNullParameter(resultSupplier, "$si");
                // The holder's dialog field is read at click time, so it must hold a Dialog by
                // then; dismissal is requested before the callback runs.
                Dialog dialog = (Dialog) holder.dialog;
                dialog.dismiss();
                resultSupplier.invoke();
                return;
            default:
                DialogHolder holder2 = this.holder;
                Intrinsics.checkNotNullParameter(holder2, "$k");
                ResultSupplier resultSupplier2 = this.callback;
                Intrinsics.checkNotNullParameter(resultSupplier2, "$f");
                Dialog dialog2 = (Dialog) holder2.dialog;
                dialog2.dismiss();
                resultSupplier2.invoke();
                return;
        }
    }
}
