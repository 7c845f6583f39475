package app.core;

import com.lantatix.canales.temas.xciptv.FichaPeliXciptv;

/**
 * Kind 0 opens the player for the movie's stream. Any other kind toggles that stream's favorite
 * state.
 */
public final class FichaPeliAction extends AX implements sL {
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
                RecyclerFactory.openPlayer(movie, movie.playbackSource(), movie.movieId, movie.stream, movie.extension, true);
                return ZL0.a;
            default:
                FichaPeliXciptv movie2 = this.movie;
                movie2.favoriteToggle.toggle(movie2.stream);
                return ZL0.a;
        }
    }
}
