/*
 * A no-argument callback bound to one CineActivity, whose kind picks the action: kind 0 opens the
 * activity's featured item through requirePin, passing whether that item is hidden, and any other
 * kind re-syncs the activity's adult-content flag with the PIN session. Each call returns Unit.
 */
package app.core;

import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.temas.pro.CineActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CineAction extends Lambda implements Function0 {
    /**
     * 0 selects the featured-item action; every other value selects the adult-flag refresh.
     */
    public final int kind;
    public final CineActivity activity;

    public CineAction(CineActivity cineActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = cineActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        CineActivity cineActivity = this.activity;
        switch (i) {
            case 0:
                // Only VodStream and Series are handled; any other featured item, null included,
                // makes the call do nothing.
                Object obj = cineActivity.featuredItem;
                if (obj instanceof VodStream) {
                    VodStream vodStream = (VodStream) obj;
                    cineActivity.requirePin(cineActivity.isMovieHidden(vodStream), new SettingsAction2(cineActivity, 25, vodStream));
                } else if (obj instanceof Series) {
                    Series series = (Series) obj;
                    cineActivity.requirePin(cineActivity.isSeriesHidden(series), new SettingsAction2(cineActivity, 26, series));
                }
                return Unit.INSTANCE;
            default:
                // Nothing is rebuilt while both lists are empty, and rebuildRows runs only when
                // the stored flag differs from the session state.
                if (!cineActivity.movies.isEmpty() || !cineActivity.series.isEmpty()) {
                    boolean isPinSessionActive = AdultContentGuard.isPinSessionActive();
                    if (cineActivity.adultAllowed != isPinSessionActive) {
                        cineActivity.adultAllowed = AdultContentGuard.isPinSessionActive();
                        cineActivity.rebuildRows(false);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
