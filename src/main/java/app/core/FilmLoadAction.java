/*
 * Zero-argument callback bound to one FichaPeliKai screen, whose kind, fixed at construction,
 * picks the action. Kinds 0 and 1 both call AppUtilsKt.playMovie with the screen's prefs, movieId,
 * item name and extension, and differ only in the last flag: false for 0, true for 1. Any other
 * kind passes the item name through TitleCleaner3.cleanTitle and launches the screen's getFavState
 * runner with it. Every branch returns Unit.
 */
package app.core;

import com.lantatix.canales.temas.kai.FichaPeliKai;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class FilmLoadAction extends Lambda implements ResultSupplier {
    public final int kind;
    public final FichaPeliKai film;

    public FilmLoadAction(FichaPeliKai film, int i) {
        super(0);
        this.kind = i;
        this.film = film;
    }

    @Override
    public final Object invoke() {
        Unit unitVar = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                FichaPeliKai owner = this.film;
                AppUtilsKt.playMovie(owner, owner.getPrefs(), owner.movieId, owner.getItemName(), owner.getMovieExt(), false);
                break;
            }
            case 1: {
                FichaPeliKai owner = this.film;
                AppUtilsKt.playMovie(owner, owner.getPrefs(), owner.movieId, owner.getItemName(), owner.getMovieExt(), true);
                break;
            }
            default: {
                FichaPeliKai owner = this.film;
                ActivityTaskRunner activityTaskRunner = owner.getFavState();
                List list = TitleCleaner3.TAGS;
                activityTaskRunner.launch(TitleCleaner3.cleanTitle(owner.getItemName()));
                break;
            }
        }
        return unitVar;
    }
}
