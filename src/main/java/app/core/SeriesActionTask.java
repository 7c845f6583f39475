/*
 * When invoked, performs one of three series-screen actions on a FichaSerieStadio, chosen by the
 * id given at construction: 0 resumes playback, 1 toggles the series in the saved list, and any
 * other id closes the screen. invoke always returns Unit.
 */
package app.core;

import android.widget.Toast;

import com.lantatix.canales.model.Episode;
import com.lantatix.canales.temas.stadiomax.FichaSerieStadio;
import com.ziontv.tv.R;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeriesActionTask extends Lambda implements ResultSupplier {
    public final int id;
    public final FichaSerieStadio activity;

    public SeriesActionTask(FichaSerieStadio fichaSerieStadio, int i) {
        super(0);
        this.id = i;
        this.activity = fichaSerieStadio;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FichaSerieStadio fichaSerieStadio = this.activity;
        switch (this.id) {
            case 0:
                int i = FichaSerieStadio.ZERO_VALUE;
                // The resume point is a pair of season index and episode index; each entry in
                // seasons is a pair whose second element is that season's episode list.
                kotlin.Pair resumePoint = fichaSerieStadio.findResumePoint();
                if (resumePoint != null) {
                    int seasonIndex = ((Number) resumePoint.getFirst()).intValue();
                    int episodeIndex = ((Number) resumePoint.getSecond()).intValue();
                    // An episode index outside the list makes getOrNull return null, so nothing
                    // plays.
                    Episode episode = (Episode) CollectionsKt.getOrNull((List) ((kotlin.Pair) fichaSerieStadio.seasons.get(seasonIndex)).getSecond(), episodeIndex);
                    if (episode != null) {
                        fichaSerieStadio.playEpisode(episode);
                    }
                }
                break;
            case 1:
                SettingsStore settingsStore = fichaSerieStadio.prefs;
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // toggleInList returns whether the series is now in the list, and that choice
                // picks the added or removed message; duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(fichaSerieStadio, settingsStore.toggleInList("mylist_series", fichaSerieStadio.seriesId) ? R.string.sm_a_mi_lista : R.string.sm_fuera_lista, 0).show();
                // The favorite icon is refreshed after every toggle so it matches the stored
                // state.
                fichaSerieStadio.updateFavoriteIcon();
                break;
            default:
                fichaSerieStadio.finish();
                break;
        }
        return unit;
    }
}
