/*
 * One Function1 class carries several callbacks for the cine screen, and index chooses which one
 * runs. Cases 0 and 1 pass a movie or a series through the activity's PIN gate, case 2 shows a
 * short toast, and case 3 cancels or schedules auto-advance. Any other index turns a movie's saved
 * progress fraction into a percentage. Cases 0 to 3 return Unit, while the default returns an
 * Integer, so callers must know which index they built.
 */
package app.core;

import android.widget.Toast;

import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.pro.CineActivity;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CineActionLambda extends Lambda implements Function1 {
    /**
     * Fixed per instance; it selects the branch taken in invoke.
     */
    public final int index;
    public final CineActivity activity;

    public CineActionLambda(CineActivity activity, int index) {
        super(1);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Unit result = Unit.INSTANCE;
        CineActivity activity = this.activity;
        switch (index) {
            case 0: {
                VodStream stream = (VodStream) value;
                Intrinsics.checkNotNullParameter(stream, "it");
                int defaultTab = CineActivity.DEFAULT_TAB_INDEX;
                // requirePin receives whether this movie is hidden, plus a follow-up action built
                // with code 25 and the stream.
                activity.requirePin(activity.isMovieHidden(stream),
                        new SettingsAction2(activity, 25, stream));
                return result;
            }
            case 1: {
                Series series = (Series) value;
                Intrinsics.checkNotNullParameter(series, "it");
                int defaultTab = CineActivity.DEFAULT_TAB_INDEX;
                activity.requirePin(activity.isSeriesHidden(series),
                        new SettingsAction2(activity, 26, series));
                return result;
            }
            case 2: {
                String message = (String) value;
                Intrinsics.checkNotNullParameter(message, "t");
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return result;
            }
            case 3: {
                // True cancels auto-advance and false schedules it; a null value throws when it is
                // unboxed.
                if (((Boolean) value).booleanValue()) {
                    int defaultTab = CineActivity.DEFAULT_TAB_INDEX;
                    activity.cancelAutoAdvance();
                } else {
                    int defaultTab = CineActivity.DEFAULT_TAB_INDEX;
                    activity.scheduleAutoAdvance();
                }
                return result;
            }
            default: {
                VodStream stream = (VodStream) value;
                Intrinsics.checkNotNullParameter(stream, "m");
                Lazy lazyMovies = GenresCache.lazyMovies;
                // Example: a fraction of 0.456 becomes (int) 45.6 = 45, a fraction of 1.2 becomes
                // 120 and is clamped to 100, and a negative fraction is clamped to 0.
                SettingsStore prefs = activity.prefs;
                // prefs is a late-initialised property, so reading it before it is set throws
                // instead of continuing.
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Watched fraction as a percentage in [0, 100]
                return MathUtil.clamp(
                        (int) (prefs.getMovieProgressFraction(stream.getVodId()) * 100),
                        0, 100);
            }
        }
    }
}
