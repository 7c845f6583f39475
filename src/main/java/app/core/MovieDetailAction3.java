/*
 * Zero-argument actions for the movie detail screen, chosen by kind. Kinds 0 and 2 both start the
 * movie through AppUtilsKt.playMovie and differ only in the last flag. Kind 1 toggles the movie in
 * the "mylist_movies" list, kind 3 passes the movie name to the focus helper, and any other kind
 * scrolls the screen to the top. Every branch returns Unit.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.Toast;

import com.lantatix.canales.temas.appletv.FichaPeliApple;
import com.ziontv.tv.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieDetailAction3 extends Lambda implements ResultSupplier {

    public final int kind;

    public final FichaPeliApple movie;
    public MovieDetailAction3(FichaPeliApple movie, int i) {
        super(0);
        kind = i;
        this.movie = movie;
    }

    @Override
    public final Object invoke() {
        FichaPeliApple target = this.movie;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            default:
                target.scrollToTop();
                return unit;
            case 1:
                int defaultFlag = FichaPeliApple.defaultFlag;

                // The toggle result sets both the toast text and the icon: true shows at_agregado
                // with the check icon, and false shows at_quitado with the plus icon.
                boolean included = movie.getPrefs().toggleInList("mylist_movies", target.getMovieId());
                Toast.makeText(target, included ? R.string.at_agregado : R.string.at_quitado, Toast.LENGTH_SHORT).show();
                movie.refreshButtons();
                FrameLayout button = movie.getMas();
                // This check comes after the list change and the toast, so an unset mas throws
                // only after both have taken effect.
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mas");
                    throw null;
                }
                ViewFactory2.setCircleIcon(button, included ? R.drawable.at_ic_check : R.drawable.at_ic_mas);
                return unit;
            case 2:
                FichaPeliApple host = this.movie;
                AppUtilsKt.playMovie(host, host.getPrefs(), host.getMovieId(), host.getMovieName(), host.getFileExtension(), true);
                return unit;
            case 3:
                target.getFocusHelper().launch(target.getMovieName());
                return unit;
            case 0:
                FichaPeliApple host2 = this.movie;
                AppUtilsKt.playMovie(host2, host2.getPrefs(), host2.getMovieId(), host2.getMovieName(), host2.getFileExtension(), false);
                return unit;
        }
    }
}
