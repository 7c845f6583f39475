/*
 * On click, toggles the series given by seasonId in the saved "my list" through the activity's
 * SettingsStore, then refreshes the activity's my-list label for that id.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.temas.zion.FichaSerieZionActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SeasonClickListener implements View.OnClickListener {

    public final FichaSerieZionActivity activity;
    public final long seasonId;

    public SeasonClickListener(FichaSerieZionActivity activity, long seasonId) {
        this.activity = activity;
        this.seasonId = seasonId;
    }

    @Override
    public void onClick(View v) {
        int requestCode = FichaSerieZionActivity.REQUEST_NONE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SettingsStore prefs = activity.prefs;
        // prefs is filled in later than construction. A click before that throws an
        // uninitialized-property error instead of toggling anything.
        if (prefs == null) {
            Intrinsics.throwUninitializedProperty("prefs");
            throw null;
        }
        prefs.toggleSeriesInMyList(seasonId);
        activity.updateMyListLabel(seasonId);
    }
}
