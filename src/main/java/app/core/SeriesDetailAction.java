/*
 * Runs one of three series-screen actions, chosen by the action number: play the next episode,
 * launch the state holder with the series name, or toggle the series in the saved list.
 */
package app.core;

import android.widget.Toast;

import com.lantatix.canales.model.Episode;
import com.lantatix.canales.temas.red.FichaSerieRed;
import com.ziontv.tv.R;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SeriesDetailAction extends Lambda implements ResultSupplier {
    public final int action;
    public final FichaSerieRed activity;

    public SeriesDetailAction(FichaSerieRed fichaSerieRed, int i) {
        super(0);
        this.action = i;
        this.activity = fichaSerieRed;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FichaSerieRed fichaSerieRed = this.activity;
        switch (this.action) {
            case 0:
                int i = FichaSerieRed.DEFAULT_INDEX;
                // The pair holds the season index first and the episode index second; null means
                // there is no next episode and nothing plays.
                Pair2 findNextEpisode = fichaSerieRed.findNextEpisode();
                if (findNextEpisode != null) {
                    int intValue = ((Number) findNextEpisode.first).intValue();
                    int intValue2 = ((Number) findNextEpisode.second).intValue();
                    // The season is switched only when it differs from the current one, so
                    // replaying within a season skips the reselection.
                    if (intValue != fichaSerieRed.seasonIndex) {
                        fichaSerieRed.selectSeason(intValue);
                    }
                    // The episode index is saved before playing; the episode comes from the second
                    // element of the season pair. Example: (2, 4) selects season 2 if needed and
                    // plays its episode at index 4.
                    fichaSerieRed.savedEpisodeIndex = intValue2;
                    fichaSerieRed.playEpisode((Episode) ((List) ((kotlin.Pair) fichaSerieRed.seasons.get(intValue)).getSecond()).get(intValue2));
                }
                return unit;
            case 1:
                fichaSerieRed.stateHolder.launch(fichaSerieRed.seriesName);
                return unit;
            // Every action number other than 0 and 1 runs the list toggle.
            default:
                int i2 = FichaSerieRed.DEFAULT_INDEX;
                // The toggle returns the new membership, which picks the toast text, and then the
                // label is refreshed to match.
                boolean inList = fichaSerieRed.getPrefs().toggleInList("mylist_series", fichaSerieRed.seriesId);
                Toast.makeText(fichaSerieRed, inList ? R.string.rd_en_tu_lista : R.string.rd_fuera_de_lista, Toast.LENGTH_SHORT).show();
                fichaSerieRed.updateListLabel();
                return unit;
        }
    }
}
