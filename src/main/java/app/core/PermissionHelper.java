/*
 * Static helpers that pass calls straight through to Activity permission methods and a
 * shared-element ready listener.
 */
package app.core;

import android.app.Activity;
import android.app.SharedElementCallback;

public abstract class PermissionHelper {
    /**
     * listener must implement OnSharedElementsReadyListener, or the cast throws.
     */
    public static void notifySharedElementsReady(Object listener) {
        ((SharedElementCallback.OnSharedElementsReadyListener) listener).onSharedElementsReady();
    }

    /**
     * i is the request code, passed on unchanged; the result arrives in the activity's
     * onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int i) {
        activity.requestPermissions(permissions, i);
    }

    public static boolean shouldShowRationale(Activity activity, String perm) {
        return activity.shouldShowRequestPermissionRationale(perm);
    }
}
