/*
 * Runs one button action of a movie sheet, chosen by the action id fixed at construction. It
 * either plays the movie in one of two openPlayer modes, or toggles the movie in the saved movie
 * list and reports the result.
 */
package app.core;

import com.lantatix.canales.temas.worldtv.FichaPeliWt;
import com.ziontv.tv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** WorldTv movie sheet: action lambdas for the panel buttons. */
public final class FichaPeliWtAction extends Lambda implements ResultSupplier {
    public final int action;
    public final FichaPeliWt movie;

    public FichaPeliWtAction(FichaPeliWt fichaPeliWt, int i) {
        super(0);
        this.action = i;
        this.movie = fichaPeliWt;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 differ only in the flag passed to openPlayer; every other id toggles the
        // list.
        switch (this.action) {
            case 0:
                FichaPeliWt.Companion.openPlayer(this.movie, false);
                return Unit.INSTANCE;
            case 1:
                FichaPeliWt.Companion.openPlayer(this.movie, true);
                return Unit.INSTANCE;
            default:
                FichaPeliWt fichaPeliWt = this.movie;
                int i = FichaPeliWt.DEFAULT_FLAG;
                SettingsStore prefs = fichaPeliWt.getSettings();
                MediaFile mediaFile = this.movie.x;
                // x must be set on the sheet before the list button is used, otherwise
                // UninitializedPropertyAccessException is raised.
                if (mediaFile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("x");
                    throw null;
                }
                boolean inList = prefs.toggleInList("mylist_movies", mediaFile.size);
                SideMenu2 keyHandler = this.movie.getMenu();
                // A true toggle result shows the added message and false the removed one, for 2500
                // ms. The sheet's favourite state is then redrawn.
                String string = this.movie.getString(inList ? R.string.wt_agregada_fav : R.string.wt_quitada_fav);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                keyHandler.showMessage(string, 2500L);
                this.movie.refreshFavoriteState();
                return Unit.INSTANCE;
        }
    }
}
