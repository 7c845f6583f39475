/*
 * Deferred task whose kind picks one of four jobs. It can report permission-check results to an
 * activity, apply a typeface and style to a text view, deliver an activity result through the ep
 * registry, or forward an intent-sender failure to that registry. The generic fields first, second
 * and number are cast differently for each kind, so the constructor arguments must match the kind
 * that run will handle.
 */
package app.core;

import androidx.activity.result.ActivityResultRegistry;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.widget.TextView;

import app.core.ep;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int number;

    public ResultRunnable(Object first, Object second, int number, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Reports the current grant state of each permission back to the activity.
                String[] permissions = (String[]) this.first;
                int[] results = new int[permissions.length];
                Activity activity = (Activity) this.second;
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                int length = permissions.length;
                for (int i = 0; i < length; i++) {
                    // checkPermission yields PERMISSION_GRANTED or PERMISSION_DENIED for each
                    // name, so results lines up index by index with permissions. An empty
                    // permissions array gives an empty results array.
                    results[i] = packageManager.checkPermission(permissions[i], packageName);
                }
                int requestCode = this.number;
                ((PermissionResultListener) activity).onRequestPermissionsResult(requestCode, permissions, results);
                return;
            case 1:
                ((TextView) this.first).setTypeface((Typeface) this.second, this.number);
                return;
            case 2:
                // Delivers the result to a registered callback, or stores it until one is registered.
                Object result = ((ValueHolder3) this.first).value;
                ActivityResultRegistry activityResultRegistry2 = (ep) this.second;
                int code = this.number;
                // When the request code maps to no key, the result is dropped.
                String key = (String) activityResultRegistry2.requestCodeToKey.get(code);
                if (key != null) {
                    LaunchEntry launchEntry = (LaunchEntry) activityResultRegistry2.keyToCallbacks.get(key);
                    if (launchEntry != null && launchEntry.callback != null) {
                        // The result reaches the callback only if the key was still in
                        // launchedKeys. Removing the key first means one launch is answered only
                        // once, and otherwise nothing happens.
                        if (activityResultRegistry2.launchedKeys.remove(key)) {
                            launchEntry.callback.accept2(result);
                            return;
                        }
                        return;
                    } else {
                        // With no callback present, the value is parked in pendingResults under
                        // the key, after any bundled entry for that key is removed.
                        activityResultRegistry2.pendingResultsBundle.remove(key);
                        activityResultRegistry2.pendingResults.put(key, result);
                        return;
                    }
                }
                return;
            default:
                // The registry gets result code 0 together with an intent that carries the
                // SendIntentException under the intent-sender request action.
                Intent exception = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", ((IntentSender.SendIntentException) this.first));
                ((ep) this.second).a(this.number, 0, exception);
                return;
        }
    }

    /**
     * This constructor takes the registry first. Both constructors fill the same four fields, only
     * in a different argument order.
     */
    public ResultRunnable(ep activityResultRegistry, int number, Object first, int kind) {
        this.kind = kind;
        this.second = activityResultRegistry;
        this.number = number;
        this.first = first;
    }
}
