/*
 * Carries everything a PIN dialog's confirm button needs and forwards it to AdultContentGuard on
 * each click. onClick null-checks six captured values, though not the dialog or onCancel. It then
 * casts the function fields back to concrete types before the call.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that passes the dialog's captured state to AdultContentGuard.handlePinDialogResult.
 */
public final class DialogConfirmListener implements View.OnClickListener {
    public final DecisionState decision;
    public final EditText field;
    public final boolean remember;
    public final Function1 notifier;
    public final Activity activity;
    public final AlertDialog dialog;
    public final SettingsStore prefs;
    public final Function0 onConfirm;
    public final Function0 onCancel;

    /**
     * Two arguments are stored under different names: labelSupplier becomes onConfirm and
     * resultSupplier becomes onCancel. onClick passes all of them back in the constructor's
     * original order.
     */
    public DialogConfirmListener(Activity activity, AlertDialog alertDialog, EditText editText, LabelSupplier labelSupplier, CineActionLambda cineActionLambda, Function0 resultSupplier, SettingsStore settingsStore, DecisionState decisionState, boolean z) {
        this.decision = decisionState;
        this.field = editText;
        this.remember = z;
        this.notifier = cineActionLambda;
        this.activity = activity;
        this.dialog = alertDialog;
        this.prefs = settingsStore;
        this.onConfirm = labelSupplier;
        this.onCancel = resultSupplier;
    }

    @Override
    public final void onClick(View view) {
        DecisionState decisionState = this.decision;
        // Each check throws if its value is null, naming the captured variable in the message.
        Intrinsics.checkNotNullParameter(decisionState, "$decidido");
        EditText editText = this.field;
        Intrinsics.checkNotNullParameter(editText, "$campo");
        Function1 valueMapper = this.notifier;
        Intrinsics.checkNotNullParameter(valueMapper, "$avisar");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$act");
        SettingsStore settingsStore = this.prefs;
        Intrinsics.checkNotNullParameter(settingsStore, "$prefs");
        Function0 resultSupplier = this.onConfirm;
        Intrinsics.checkNotNullParameter(resultSupplier, "$seguir");
        // The constructor only accepts CineActionLambda and LabelSupplier for these two fields, so
        // these casts hold. onCancel was accepted as any Function0, so it must actually be a
        // ResultSupplier, or the cast in the call below throws.
        CineActionLambda cineActionLambda = (CineActionLambda) valueMapper;
        LabelSupplier labelSupplier = (LabelSupplier) resultSupplier;
        AdultContentGuard.handlePinDialogResult(activity, this.dialog, editText, labelSupplier, cineActionLambda, (ResultSupplier) this.onCancel, settingsStore, decisionState, this.remember);
    }
}
