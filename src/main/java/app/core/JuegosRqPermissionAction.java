/*
 * A zero-argument action tied to a game activity, whose behaviour is chosen by kind. Kind 0
 * cancels the running download job. Kind 1 builds the list of consoles to show. Kind 2 starts the
 * core download. Any other kind asks for storage access in the way the running Android version
 * needs.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.lantatix.canales.temas.rqtv.JuegosRqActivity;
import com.ziontv.tv.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

public final class JuegosRqPermissionAction extends Lambda implements ResultSupplier {
    /**
     * Any value other than 0, 1 or 2 falls through to the storage-access branch.
     */
    public final int kind;
    public final JuegosRqActivity activity;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        JuegosRqActivity juegosRqActivity = this.activity;
        switch (this.kind) {
            case 0:
                Job job = juegosRqActivity.downloadJob;
                // The job is null when no download has been started, and then there is nothing to
                // cancel.
                if (job != null) {
                    job.cancel(null);
                }
                return unit;
            case 1:
                // When games are enabled the result is [allSystemsItem] followed by every console,
                // and otherwise it is the consoles alone. Plus returns a new list and leaves the
                // registry list as it is.
                return CollectionsKt.plus(ApiRepository.isGamesEnabled() ? MediaUtils.singletonList2(juegosRqActivity.allSystemsItem) : EmptyList.INSTANCE, ConsoleRegistry.consoles);
            case 2:
                int i = JuegosRqActivity.DEFAULT_INDEX;
                juegosRqActivity.downloadCore();
                return unit;
            default:
                Intrinsics.checkNotNullParameter(juegosRqActivity, "a");
                // From API 30, broad file access is granted in a settings screen rather than by a
                // runtime permission request.
                if (Build.VERSION.SDK_INT >= 30) {
                    Uri uri = Uri.parse("package:" + juegosRqActivity.getPackageName());
                    // try each settings screen until one can be opened
                    for (Intent intent : (List<Intent>) CollectionsKt.listOf(new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri), new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"), new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri))) {
                        // StartActivity throws when no activity handles the intent. The catch
                        // moves on to the next screen: first the app-specific all-files screen,
                        // then the general one, then the app details page.
                        try {
                            juegosRqActivity.startActivity(intent);
                            return unit;
                        } catch (Exception unused) {
                        }
                    }
                    // Reached only when none of the three screens could be opened, so the user
                    // gets a message instead.
                    String title = juegosRqActivity.getString(R.string.rq_juegos_permiso_t);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    String message = juegosRqActivity.getString(R.string.rq_juegos_sin_permiso);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    DialogFactory.showMessage(juegosRqActivity, title, message);
                    return unit;
                }
                // API 23 to 29 use a runtime permission request for both read and write storage.
                // Below API 23 nothing is requested here.
                if (Build.VERSION.SDK_INT >= 23) {
                    BuildFlags.requestPermissions(juegosRqActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 4711);
                }
                return unit;
        }
    }

    public JuegosRqPermissionAction(JuegosRqActivity juegosRqActivity, int kind) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.kind = kind;
        this.activity = juegosRqActivity;
    }
}
