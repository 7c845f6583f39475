/*
 * A one-argument callback for parental-control PIN dialogs, with the action picked by variant.
 * Variant 0 turns off adult blocking when the PIN matches, 1 stores a new PIN and turns blocking
 * on, 2 replaces the PIN, and any other value checks the PIN and then posts a BackgroundTask to
 * the activity's decor view. Each branch returns a Boolean; a PIN that fails checkPin returns
 * false without a toast, a settings change or onDone.
 */
package app.core;

import android.widget.Toast;

import com.ziontv.tv.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PinDialogAction extends Lambda implements Function1 {
    public final int variant;
    public final SettingsStore app;
    public final BaseActivity activity;
    public final ResultSupplier onDone;

    public PinDialogAction(SettingsStore app, BaseActivity activity, ResultSupplier onDone, int variant) {
        super(1);
        this.variant = variant;
        this.app = app;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object o) {
        ResultSupplier onDone = this.onDone;
        BaseActivity activity = this.activity;
        SettingsStore app = this.app;
        switch (this.variant) {
            case 0: {
                String pin = (String) o;
                Intrinsics.checkNotNullParameter(pin, "pin");
                AdultContentFilter adultContentFilter = AdultContentFilter.INSTANCE;
                Boolean result;
                // When the PIN matches, blocking is cleared before the toast and onDone run.
                if (!AdultContentFilter.checkPin(app, pin)) {
                    result = false;
                } else {
                    app.setAdultBlocked(false);
                    Intrinsics.checkNotNullParameter(activity, "a");
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(activity, activity.getString(R.string.parental_toast_off), 1).show();
                    onDone.invoke();
                    result = true;
                }
                return result;
            }
            case 1: {
                String codePIN = (String) o;
                Intrinsics.checkNotNullParameter(codePIN, "pin");
                // The PIN is saved before blocking is enabled, so blocking is never active without
                // the new PIN stored.
                app.setAdultPin(codePIN);
                app.setAdultBlocked(true);
                Intrinsics.checkNotNullParameter(activity, "a");
                Toast.makeText(activity, activity.getString(R.string.parental_toast_on), 1).show();
                onDone.invoke();
                return Boolean.TRUE;
            }
            case 2: {
                String pin = (String) o;
                Intrinsics.checkNotNullParameter(pin, "nuevo");
                app.setAdultPin(pin);
                Intrinsics.checkNotNullParameter(activity, "a");
                Toast.makeText(activity, activity.getString(R.string.parental_pin_cambiado), 1).show();
                onDone.invoke();
                return Boolean.TRUE;
            }
            default: {
                String pin = (String) o;
                Intrinsics.checkNotNullParameter(pin, "pin");
                AdultContentFilter adultContentFilter = AdultContentFilter.INSTANCE;
                Boolean result;
                if (!AdultContentFilter.checkPin(app, pin)) {
                    result = false;
                } else {
                    // Posting to the decor view runs the task later on the main thread, after this
                    // callback has already returned true.
                    activity.getWindow().getDecorView().post(new BackgroundTask(activity, app, onDone, 5));
                    result = true;
                }
                return result;
            }
        }
    }
}
