/*
 * Zero-argument callback bound to a FichaSerieLatino screen; caseIndex picks one of three actions,
 * and each returns Unit. Case 0 plays the next episode and case 1 launches metadataLauncher with
 * the series name. Any other value toggles the series in the "mylist_series" list, shows a toast
 * and refreshes the list button.
 */
package app.core;

import android.widget.Toast;

import com.lantatix.canales.model.Episode;
import com.lantatix.canales.temas.latino.FichaSerieLatino;
import com.ziontv.tv.R;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class FichaSerieAction extends Lambda implements ResultSupplier {
    
    public final int caseIndex;
    
    public final FichaSerieLatino activity;
    
    public FichaSerieAction(FichaSerieLatino activity, int i) {
        super(0);
        this.caseIndex = i;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                Unit unit2 = Unit.INSTANCE;
                FichaSerieLatino activity2 = this.activity;
                int refId = FichaSerieLatino.DEFAULT_INDEX;
                // A null pair means there is no next episode, and nothing happens. Otherwise first
                // is the season index and second is the episode index within that season.
                Pair2 next = activity2.findNextEpisode();
                
                if (next != null) {
                    int intValue = ((Number) next.first).intValue();
                    int intValue2 = ((Number) next.second).intValue();
                    
                    // selectSeason runs only when the season changes, so the current season is not
                    // selected again.
                    if (intValue != activity2.selectedSeason) {
                        activity2.selectSeason(intValue);
                    }
                    activity2.selectedEpisode = intValue2;
                    // The episode is read from seasons by those two indices. For the pair (1, 3),
                    // it is the fourth entry in the second season's episode list.
                    activity2.playEpisode((Episode) ((List) ((kotlin.Pair) ((List) activity2.seasons).get(intValue)).getSecond()).get(intValue2));
                }
                return unit2;
                
            case 1:
                Unit unit = Unit.INSTANCE;
                FichaSerieLatino activity = this.activity;
                activity.metadataLauncher.launch(activity.seriesName);
                return unit;
                
            default:
                Unit unit3 = Unit.INSTANCE;
                FichaSerieLatino activity3 = this.activity;
                int refId2 = FichaSerieLatino.DEFAULT_INDEX;
                boolean inList = activity3.prefs.toggleInList("mylist_series", activity3.seriesId);
                // toggleInList's result chooses the message: true shows the in-list string, false
                // the out-of-list one.
                Toast.makeText(activity3, inList ? R.string.lt_en_tu_lista : R.string.lt_fuera_de_lista, Toast.LENGTH_SHORT).show();
                activity3.updateListButton();
                return unit3;
        }
    }
}
