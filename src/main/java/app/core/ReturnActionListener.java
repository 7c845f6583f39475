package app.core;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * "Back" buttons of dialogs. Kind 1 is the back button of the trial-end dialog: it closes the
 * dialog and ends the trial, which restarts the app into the regular theme when the trial was the
 * one running.
 */
public final class ReturnActionListener extends Lambda implements ResultSupplier {
    public final ActionDialog dialog;
    public final Activity activity;
    public final SettingsStore prefs;
    public final int kind;

    public ReturnActionListener(ActionDialog dialog, Activity activity, SettingsStore prefs, int kind) {
        super(0);
        this.dialog = dialog;
        this.activity = activity;
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 1) {
            this.dialog.dismiss();
            AppState.trialDialog = null;
            AppState.restartAppIfExpired(this.activity, this.prefs);
        }
        return Unit.INSTANCE;
    }
}
