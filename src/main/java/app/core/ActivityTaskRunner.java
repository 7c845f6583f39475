/*
 * Hands a named item, with the stored title, description and url, to CardHelper.launchTrailer, or
 * starts a PlayerUrlCoroutine for it. The activity and the enabled flag are fixed at construction,
 * while the three text fields can change. launch reuses whatever the last updateAndLaunch stored,
 * which is null before any such call.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import android.app.Activity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityTaskRunner {
    public static volatile boolean active;
    public final Activity activity;
    public final boolean enabled;
    public String title;
    public String description;
    public String url;

    public ActivityTaskRunner(Activity activity, boolean enabled) {
        Intrinsics.checkNotNullParameter(activity, "a");
        this.activity = activity;
        this.enabled = enabled;
    }

    public final void launch(String nombre) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Activity activity = this.activity;
        String description = this.description;
        String url = this.url;
        CardHelper.launchTrailer(activity, nombre, this.title, description, url, this.enabled);
    }

    public final void updateAndLaunch(String nombre, String title, String description, String url) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        this.title = title;
        this.description = description;
        this.url = url;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "a");
        // Only an activity that is a LifecycleOwner gets the coroutine; any other activity still
        // has its new values stored, but nothing is launched. The lifecycle scope cancels the
        // coroutine when the activity is destroyed.
        LifecycleOwner lifecycleOwner = activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
        if (lifecycleOwner != null) {
            CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), null, 0, new PlayerUrlCoroutine(this.enabled, description, nombre, url, null), 3);
        }
    }
}
