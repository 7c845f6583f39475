/*
 * No-argument callback that starts playback of a film and returns Unit, choosing the boolean
 * passed to FichaPeliRy.startPlayback from the kind fixed at construction.
 */
package app.core;

import com.lantatix.canales.temas.ryzen.FichaPeliRy;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class FilmToggleAction extends Lambda implements ResultSupplier {
    public final int kind;
    public final FichaPeliRy film;

    public FilmToggleAction(FichaPeliRy film, int kind) {
        super(0);
        this.kind = kind;
        this.film = film;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        FichaPeliRy fichaPeliRy = this.film;
        // Kind 0 passes false; every other kind, including 1, passes true.
        switch (i) {
            case 0:
                FichaPeliRy.startPlayback(fichaPeliRy, false);
                return Unit.INSTANCE;
            case 1:
                FichaPeliRy.startPlayback(fichaPeliRy, true);
                return Unit.INSTANCE;
            default:
                FichaPeliRy.startPlayback(fichaPeliRy, true);
                return Unit.INSTANCE;
        }
    }
}
