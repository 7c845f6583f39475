/*
 * No-argument action bound to a dialog, an activity, a settings store and a feature set, with
 * behaviour picked by variant. Variants 0 and 1 both dismiss the dialog and send a trial start
 * carrying the app's version name. Any other variant leaves the dialog open, disables one of its
 * buttons, and launches a trial activation task in the app scope that receives the dialog and
 * activity.
 */
package app.core;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DialogActionLambda extends Lambda implements NullaryFunction {
    public final int variant;
    public final ActionDialog dialog;
    public final Activity activity;
    public final SettingsStore settings;
    public final AppFeatures features;

    public DialogActionLambda(ActionDialog dialog, Activity activity, SettingsStore settings, AppFeatures features, int variant) {
        super(0);
        this.variant = variant;
        this.dialog = dialog;
        this.activity = activity;
        this.settings = settings;
        this.features = features;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                dialog.dismiss();
                AppState.sendTrialStart(activity, settings, features.getVersionName());
                return Unit.INSTANCE;
            case 1:
                dialog.dismiss();
                AppState.sendTrialStart(activity, settings, features.getVersionName());
                return Unit.INSTANCE;
            default:
                // Button 1 is disabled before the task starts, so it cannot launch another task
                // until something enables it again.
                dialog.getButton(1).setEnabled(false);
                CoroutineLauncher.launch(AppState.scope, null, 0, new TrialActivationTask(settings, features, dialog, activity, null), 3);
                return Unit.INSTANCE;
        }
    }

    /**
     * The four-argument constructor always produces variant 2, the activation path.
     */
    public DialogActionLambda(ActionDialog dialog, SettingsStore settings, AppFeatures features, Activity activity) {
        super(0);
        this.variant = 2;
        this.dialog = dialog;
        this.settings = settings;
        this.features = features;
        this.activity = activity;
    }
}
