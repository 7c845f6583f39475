/*
 * One-argument callback for a series detail screen whose behaviour is chosen by variant: 0 opens
 * an episode in the player, 1 switches the selected season and any other value moves focus to the
 * episode list. Each branch reads or writes shared activity state, such as savedSeason,
 * pendingEpisode and the handler-posted scroll runnable, and returns Unit.
 */
package app.core;

import android.content.Intent;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.VodPlayerActivity;
import com.lantatix.canales.model.Episode;
import com.lantatix.canales.temas.zion.FichaSerieZionActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SeasonEpisodeHandler extends Lambda implements Function1 {
    /**
     * Fixed at construction and chooses which branch invoke runs.
     */
    public final int variant;
    public final FichaSerieZionActivity activity;

    public SeasonEpisodeHandler(FichaSerieZionActivity fichaSerieZionActivity, int i) {
        super(1);
        this.variant = i;
        this.activity = fichaSerieZionActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                Episode episode = (Episode) obj;
                Intrinsics.checkNotNullParameter(episode, "ep");
                int i = FichaSerieZionActivity.REQUEST_NONE;
                FichaSerieZionActivity fichaSerieZionActivity = this.activity;
                // An episode with a null or empty id does nothing.
                if (!(episode.getId() == null || episode.getId().length() == 0)) {
                    // getOrNull yields null when savedSeason is outside the season list.
                    kotlin.Pair pair2 = (kotlin.Pair) CollectionsKt.getOrNull(fichaSerieZionActivity.seasons, fichaSerieZionActivity.savedSeason);
                    List list = pair2 != null ? (List) pair2.getSecond() : null;
                    // pendingEpisode ends as the episode's position in the current season, or -1
                    // when the season is missing or no id matches: with ids "7", "9", "12",
                    // picking "9" gives 1.
                    int episodeIndex = -1;
                    if (list != null) {
                        Iterator it = list.iterator();
                        int i2 = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                i2 = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(((Episode) it.next()).getId(), episode.getId())) {
                                break;
                            }
                            i2++;
                        }
                        episodeIndex = i2;
                    }
                    fichaSerieZionActivity.pendingEpisode = episodeIndex;
                    String str = AppConstants.DEFAULT_HOST;
                    SettingsStore settingsStore = fichaSerieZionActivity.prefs;
                    SettingsStore settingsStore2 = null;
                    // An uninitialized prefs throws here, before any URL is built.
                    if (settingsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        settingsStore = null;
                    }
                    String user = settingsStore.getUser();
                    SettingsStore settingsStore3 = fichaSerieZionActivity.prefs;
                    if (settingsStore3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    } else {
                        settingsStore2 = settingsStore3;
                    }
                    // The stream URL comes from the stored user and password plus the episode's id
                    // and extension.
                    String strBuildStreamUrl = HostCache.buildEpisodeUrl(user, settingsStore2.getPass(), episode.getId(), episode.getExt());
                    VodPlayerActivity.Companion lazyValue4 = VodPlayerActivity.Companion;
                    Intent intent = new Intent(fichaSerieZionActivity, LifecycleScopes.playerActivityClass());
                    intent.putExtra("url", strBuildStreamUrl);
                    String title = episode.getTitle();
                    if (title == null) {
                        title = "";
                    }
                    intent.putExtra("title", title);
                    // A numeric id goes in as a long: "12" gives 12 and "abc" gives -1.
                    Long lParseLongOrNull = StringsKt.toLongOrNull(episode.getId());
                    intent.putExtra("id", lParseLongOrNull != null ? lParseLongOrNull.longValue() : -1L);
                    intent.putExtra("kind", "episode");
                    intent.putExtra("series_id", fichaSerieZionActivity.seriesId);
                    fichaSerieZionActivity.startActivity(intent);
                }
                return unit;
            case 1:
                int iIntValue = ((Number) obj).intValue();
                FichaSerieZionActivity fichaSerieZionActivity2 = this.activity;
                // The index is ignored before scrollDeadline, when out of range, or when it equals
                // the current season. With 3 seasons and savedSeason 0, 2 is taken but 3 and 0 are
                // ignored.
                if (SystemClock.uptimeMillis() >= fichaSerieZionActivity2.scrollDeadline && iIntValue >= 0 && iIntValue < fichaSerieZionActivity2.seasons.size() && iIntValue != fichaSerieZionActivity2.savedSeason) {
                    fichaSerieZionActivity2.savedSeason = iIntValue;
                    // savedSeason is already updated when an uninitialized seasonAdapter throws.
                    if (fichaSerieZionActivity2.seasonAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("seasonAdapter");
                        throw null;
                    }
                    // Removing before posting collapses season changes made within 120 ms into a
                    // single run.
                    fichaSerieZionActivity2.handler.removeCallbacks(fichaSerieZionActivity2.scrollRunnable);
                    fichaSerieZionActivity2.handler.postDelayed(fichaSerieZionActivity2.scrollRunnable, 120L);
                }
                return unit;
            default:
                ((Number) obj).intValue();
                FichaSerieZionActivity fichaSerieZionActivity3 = this.activity;
                FichaSerieBinding menuController = fichaSerieZionActivity3.binding;
                if (menuController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    menuController = null;
                }
                ((RecyclerView) menuController.episodeList).requestFocus();
                return unit;
        }
    }
}
