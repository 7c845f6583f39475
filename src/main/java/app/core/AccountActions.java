package app.core;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Account actions of the settings screens. unlink ("Desvincular": close the session on this
 * device) runs the same logout as the other settings screen: PrefsCoroutine in the activity's
 * lifecycle scope tells the server, clears the stored user and password and starts over on the
 * activation screen.
 */
public final class AccountActions {
    private AccountActions() {
    }

    public static void unlink(Activity activity, SettingsStore prefs) {
        CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) activity), null, 0, new PrefsCoroutine(prefs, activity, null), 3);
    }
}
