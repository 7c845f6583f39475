/*
 * Runs one of four actions on a FichaPeliRed screen, chosen by mode. Modes 0 and 1 both call
 * MediaUtils.openMovie with the screen's prefs, item id, title and extension, and differ only in
 * the final boolean. Mode 2 hands the title to the screen's helper, and any other mode shows a
 * list-status toast and then refreshes the list button.
 */
package app.core;

import android.widget.Toast;

import com.lantatix.canales.temas.red.FichaPeliRed;
import com.ziontv.tv.R;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Acciones de la ficha: abrir la película, registrar el título y avisar de si
 * está en la lista.
 */
public final class FichaPeliRedLambda extends Lambda implements ResultSupplier {

    public final FichaPeliRed sheet;
    public final int mode;

    @Override
    public final Object invoke() {
        FichaPeliRed ib = this.sheet;
        Unit unit = Unit.INSTANCE;
        int i = this.mode;

        switch (i) {
            case 0: {
                int baseIndex = FichaPeliRed.BASE_INDEX;
                FichaPeliRed fichaPeliRed = this.sheet;
                MediaUtils.openMovie(fichaPeliRed, fichaPeliRed.getPrefs(), fichaPeliRed.itemId, fichaPeliRed.title, fichaPeliRed.extension, false);
                return unit;
            }
            case 1:

                int the = FichaPeliRed.BASE_INDEX;
                FichaPeliRed fichaPeliRed = this.sheet;
                MediaUtils.openMovie(fichaPeliRed, fichaPeliRed.getPrefs(), fichaPeliRed.itemId, fichaPeliRed.title, fichaPeliRed.extension, true);
                return unit;
            case 2:
                ib.helper.launch(ib.title);
                return unit;
            default:

                int ha = FichaPeliRed.BASE_INDEX;
                // The toast text follows current membership: rd_en_tu_lista when isMovieInMyList
                // holds for the item id, rd_fuera_de_lista otherwise.
                Toast.makeText(ib, ib.getPrefs().isMovieInMyList(ib.itemId) ? R.string.rd_en_tu_lista : R.string.rd_fuera_de_lista, 0).show();
                ib.updateListButton();
                return unit;
        }
    }

    public FichaPeliRedLambda(FichaPeliRed fichaPeliRed, int mode) {
        super(0);
        this.mode = mode;
        this.sheet = fichaPeliRed;
    }
}
