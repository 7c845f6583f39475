/*
 * No-argument callbacks for the movie detail screen, with the action picked by kind. Kinds 0 and 1
 * play the movie, kind 2 launches a runner with a cleaned title, and any other kind toggles the
 * movie in the user's list. Every branch returns Unit.
 */
package app.core;

import android.widget.TextView;

import com.lantatix.canales.temas.original.FichaPeliEo;
import com.ziontv.tv.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilmDetailCallback extends Lambda implements Function0 {
    public final int kind;
    public final FichaPeliEo activity;

    public FilmDetailCallback(FichaPeliEo fichaPeliEo, int i) {
        super(0);
        this.kind = i;
        this.activity = fichaPeliEo;
    }

    @Override
    public final Object invoke() {
        Unit result;
        switch (this.kind) {
            case 0: {
                int flags = FichaPeliEo.NO_FLAGS;
                FichaPeliEo fichaPeliEo = this.activity;
                SettingsStore controller = fichaPeliEo.prefs;
                long movieId = fichaPeliEo.movieId;
                // The movie is added to the recent ones before the player opens.
                controller.addRecentMovie(movieId);
                // Kind 0 passes false as the last playMovie argument and kind 1 passes true; apart
                // from that the two branches are the same.
                AppUtilsKt.playMovie(fichaPeliEo, fichaPeliEo.prefs, movieId, fichaPeliEo.itemName, fichaPeliEo.extension, false);
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                int flags = FichaPeliEo.NO_FLAGS;
                FichaPeliEo fichaPeliEo = this.activity;
                SettingsStore controller = fichaPeliEo.prefs;
                long movieId = fichaPeliEo.movieId;
                controller.addRecentMovie(movieId);
                AppUtilsKt.playMovie(fichaPeliEo, fichaPeliEo.prefs, movieId, fichaPeliEo.itemName, fichaPeliEo.extension, true);
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                ActivityTaskRunner activityTaskRunner = this.activity.myListState;
                List list = TitleCleaner3.TAGS;
                // The item name is passed through TitleCleaner.cleanTitle before it is handed to
                // the myListState runner.
                activityTaskRunner.launch(TitleCleaner.cleanTitle(this.activity.itemName));
                result = Unit.INSTANCE;
                break;
            }
            default: {
                FichaPeliEo fichaPeliEo = this.activity;
                // The toast reads the toggle's result, while the button label reads isInList.
                boolean saved = fichaPeliEo.toggleList();
                TextView listButton = fichaPeliEo.listButton;
                // The list button must be set up before this runs. If it is not, an
                // UninitializedPropertyAccessException is thrown after the toggle has already
                // taken effect.
                if (listButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bLista");
                    throw null;
                }
                listButton.setText(fichaPeliEo.getString(fichaPeliEo.isInList() ? R.string.eo_en_mi_lista : R.string.eo_a_mi_lista));
                String string = fichaPeliEo.getString(saved ? R.string.eo_guardada : R.string.eo_quitada);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                DialogFactory.showToast(fichaPeliEo, string);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
