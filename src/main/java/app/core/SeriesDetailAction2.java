/*
 * Runs one of several SeriesDetailActivity operations, chosen by an action code fixed at
 * construction, each time invoke is called, and always returns Unit. The class is a zero-argument
 * Kotlin function that also implements ResultSupplier, so the same class can be handed out with
 * different codes.
 */
package app.core;

import com.lantatix.canales.temas.netflix2.SeriesDetailActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import android.content.Intent;
import androidx.lifecycle.LifecycleOwnerKt;
import com.lantatix.canales.TrailerPlayerActivity;
import kotlin.collections.CollectionsKt;

public final class SeriesDetailAction2 extends Lambda implements ResultSupplier {

    public final int action;
    public final SeriesDetailActivity activity;

    /**
     * action selects the behavior in invoke(). 0 resumes, 1 toggles saved, 2 plays the trailer, 4
     * moves to the episodes, and any other value launches collection.
     */
    public SeriesDetailAction2(SeriesDetailActivity activity, int action) {
        super(0);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        SeriesDetailActivity seriesDetailActivity = this.activity;
        switch (this.action) {
            case 0:
                // Case 0 does nothing unless refreshOnResume is set.
                if (seriesDetailActivity.refreshOnResume) {
                    List<EpisodeItem> list = seriesDetailActivity.episodes;
                    SettingsStore prefsStore = seriesDetailActivity.getPrefs();
                    // A prefs value that is still null raises UninitializedPropertyAccessException
                    // naming prefs, instead of a NullPointerException.
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    long seriesId = seriesDetailActivity.getSeriesId();
                    // findIndex picks a position from the saved prefs for this series; getOrNull
                    // turns an out-of-range result, such as -1, into null, so nothing plays.
                    EpisodeItem episodeItem2 = CollectionsKt.getOrNull(list, EpisodeLookup.findIndex(prefsStore, seriesId, list));
                    if (episodeItem2 != null) {
                        seriesDetailActivity.playEpisode(episodeItem2);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                SettingsStore prefsStore2 = seriesDetailActivity.getPrefs();
                if (prefsStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                prefsStore2.toggleSeriesInMyList(seriesDetailActivity.getSeriesId());
                // The button is refreshed after the toggle, so it shows the new saved state.
                seriesDetailActivity.updateFavoriteButton();
                return Unit.INSTANCE;
            case 2: {
                TrailerEntry trailer = seriesDetailActivity.getUnusedHelper();
                // With no trailer, nothing starts; otherwise TrailerPlayerActivity receives the
                // trailer's url and credit, with the series name as its title.
                if (trailer != null) {
                    seriesDetailActivity.startActivity(new Intent(seriesDetailActivity, TrailerPlayerActivity.class)
                            .putExtra("url", trailer.getUrl())
                            .putExtra("title", seriesDetailActivity.getSeriesName())
                            .putExtra("credit", trailer.getCredit()));
                }
                return Unit.INSTANCE;
            }
            case 4:
                seriesDetailActivity.focusFirstEpisode();
                return Unit.INSTANCE;
            default:
                // Action 3 and any other unlisted code land here. loadSimilar runs in the
                // activity's lifecycleScope, so it is cancelled when the activity is destroyed,
                // and invoke returns without waiting for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(seriesDetailActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SeriesFlowCollectorKt.loadSimilar(seriesDetailActivity, continuation));
                return Unit.INSTANCE;
        }
    }
}
