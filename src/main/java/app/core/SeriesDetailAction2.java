package app.core;

import com.lantatix.canales.temas.netflix2.SeriesDetailActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class SeriesDetailAction2 extends Lambda implements Function0 {

    public final int action;
    public final SeriesDetailActivity activity;

    /**
     * action selects the behavior in invoke(). 0 resumes, 1 toggles saved, and any other value
     * launches collection.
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
                // Plays the episode at the stored resume index. If that index falls outside the
                // list, nothing is played.
                if (seriesDetailActivity.shouldResume) {
                    List<EpisodeItem2> list = seriesDetailActivity.episodes;
                    // prefs must be initialised before invoke; otherwise the access throws.
                    SettingsStore prefsStore = seriesDetailActivity.prefs;
                    if (prefsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    int seriesId = seriesDetailActivity.seriesId;
                    EpisodeItem2 episodeItem2 = (EpisodeItem2) PlaySettings.getOrNull(EpisodeProgress.resumeIndex(prefsStore, seriesId, list), list);
                    if (episodeItem2 != null) {
                        seriesDetailActivity.playEpisode(episodeItem2);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                SettingsStore prefsStore2 = seriesDetailActivity.prefs;
                if (prefsStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The saved-state view is refreshed right after the toggle so it matches the
                // stored value.
                prefsStore2.toggleSavedSeries(seriesDetailActivity.seriesId);
                seriesDetailActivity.refreshSavedState();
                return Unit.INSTANCE;
            default:
                // The collector runs in the activity's lifecycle scope.
                BuildersKt.launch(LifecycleHelper.lifecycleScope(seriesDetailActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SeriesFlowCollector(seriesDetailActivity, null));
                return Unit.INSTANCE;
        }
    }
}
