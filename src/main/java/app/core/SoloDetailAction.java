/*
 * Runs one of three movie-screen actions: play the movie with the final flag false (0) or true
 * (1), or launch the task runner with the cleaned title.
 */
package app.core;

import com.lantatix.canales.temas.solotv.FichaPeliSolo;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SoloDetailAction extends Lambda implements ResultSupplier {
    public final int action;
    public final FichaPeliSolo activity;

    public SoloDetailAction(FichaPeliSolo fichaPeliSolo, int i) {
        super(0);
        this.action = i;
        this.activity = fichaPeliSolo;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                FichaPeliSolo fichaPeliSolo = this.activity;
                // Actions 0 and 1 differ only in the last playMovie flag; both pass the screen's
                // prefs, movie id, name and ext.
                AppUtilsKt.playMovie(fichaPeliSolo, fichaPeliSolo.prefs, fichaPeliSolo.getMovieId(), (String) fichaPeliSolo.getItemName(), fichaPeliSolo.ext, false);
                return unit;
            case 1:
                FichaPeliSolo fichaPeliSolo2 = this.activity;
                AppUtilsKt.playMovie(fichaPeliSolo2, fichaPeliSolo2.prefs, fichaPeliSolo2.getMovieId(), (String) fichaPeliSolo2.getItemName(), fichaPeliSolo2.ext, true);
                return unit;
            // Any action other than 0 or 1 comes here; the title is cleaned by TitleCleaner3
            // before the task runner is launched with it.
            default:
                FichaPeliSolo fichaPeliSolo3 = this.activity;
                ActivityTaskRunner activityTaskRunner = fichaPeliSolo3.getTaskRunner();
                List tags = TitleCleaner3.TAGS;
                activityTaskRunner.launch(TitleCleaner3.cleanTitle((String) fichaPeliSolo3.getItemName()));
                return unit;
        }
    }
}
