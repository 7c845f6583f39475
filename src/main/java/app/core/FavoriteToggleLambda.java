package app.core;

import android.widget.Toast;

import com.ziontv.tv.R;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Acciones de la ficha: la acción del contenido y el aviso de si está en la
 * lista, con el refresco del botón.
 */
public final class FavoriteToggleLambda extends Lambda implements ResultSupplier {

    public final DetailScreen handler;
    /**
     * Mode 0 calls onContentClick. Any other value shows a toast chosen by isPlayable(), where
     * true gives the in-list text, and then refreshes the favorite button.
     */
    public final int mode;

    @Override
    public final Object invoke() {

        Unit alt = Unit.INSTANCE;

        switch (this.mode) {
            case 0:

                this.handler.onContentClick();

                return alt;
            default:
                DetailScreen detailScreen = this.handler;
                Toast.makeText(detailScreen, detailScreen.isPlayable() ? R.string.xd_en_tu_lista : R.string.xd_fuera_de_lista, 0).show();
                detailScreen.updateFavoriteButton();

                return alt;
        }
    }

    public FavoriteToggleLambda(DetailScreen xdetailScreen, int mode) {
        super(0);
        this.mode = mode;
        this.handler = xdetailScreen;
    }
}
