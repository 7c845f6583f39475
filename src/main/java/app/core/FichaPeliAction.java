/*
 * Zero-argument action bound to a FichaPeliXciptv screen and chosen by kind. 0 starts playback
 * through AppUtilsKt.playMovie with the screen's settings, movieId, display name and extension.
 * Any other kind launches favoriteToggle with the display name.
 */
package app.core;

import com.lantatix.canales.temas.xciptv.FichaPeliXciptv;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FichaPeliAction extends Lambda implements Function0 {
    public final FichaPeliXciptv movie;
    public final int kind;

    public FichaPeliAction(FichaPeliXciptv fichaPeliXciptv, int kind) {
        super(0);
        this.kind = kind;
        this.movie = fichaPeliXciptv;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                FichaPeliXciptv movie = this.movie;
                AppUtilsKt.playMovie(movie, movie.getSettings(), movie.movieId, movie.getDisplayName(), movie.extension, true);
                return Unit.INSTANCE;
            // Every kind except 0 lands here, not just 1.
            default:
                FichaPeliXciptv movie2 = this.movie;
                movie2.favoriteToggle.launch(movie2.getDisplayName());
                return Unit.INSTANCE;
        }
    }
}
