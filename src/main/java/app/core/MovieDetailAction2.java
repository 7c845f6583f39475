/*
 * A no-argument callback bound to one MovieDetailActivity; kind chooses what invoke does. Kinds 0
 * and 1 start playback with false and true, kind 2 toggles the title in the saved list and
 * refreshes the favorite label, kind 3 shows the title card, and any other value launches
 * MovieDetailLoader11. Every branch returns Unit.
 */
package app.core;

import com.lantatix.canales.temas.netflix.MovieDetailActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieDetailAction2 extends Lambda implements ResultSupplier {
    public final int kind;
    public final MovieDetailActivity movieActivity;

    public MovieDetailAction2(MovieDetailActivity movieDetailActivity, int i) {
        super(0);
        this.kind = i;
        this.movieActivity = movieDetailActivity;
    }

    @Override
    public final Object invoke() {
        // kind is fixed in the constructor, so one instance always runs the same action.
        switch (kind) {
            case 0:
                MovieDetailActivity.startPlayback(movieActivity, false);
                break;
            case 1:
                MovieDetailActivity.startPlayback(movieActivity, true);
                break;
            case 2:
                // prefs is set later by the activity; running kind 2 before that throws
                // UninitializedPropertyAccessException instead of toggling.
                SettingsStore settingsStore = movieActivity.prefs;
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                settingsStore.toggleMovieInMyList(movieActivity.titleId);
                // The label is refreshed after the toggle so it shows the new membership.
                movieActivity.updateFavoriteLabel();
                break;
            case 3:
                movieActivity.cardHelper.show(movieActivity.title);
                break;
            default:
                MovieDetailActivity movieDetailActivity = movieActivity;
                int i = MovieDetailActivity.DEFAULT_ZERO;
                movieDetailActivity.getClass();
                // The loader runs in the activity's lifecycle scope, so it is cancelled when the
                // activity is destroyed.
                CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(movieDetailActivity), null, 0, new MovieDetailLoader11(movieDetailActivity, null), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
