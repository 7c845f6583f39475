/*
 * A no-argument callback that runs one of four movie-detail actions on a FichaPeliLatino activity,
 * picked by the mode fixed at construction; every branch returns Unit.
 */
package app.core;

import android.widget.Toast;

import com.lantatix.canales.temas.latino.FichaPeliLatino;
import com.ziontv.tv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Botones de acción de la ficha de película.
 */
public final class FichaPeliLatinoAction extends Lambda implements Function0 {
    public final int mode;
    public final FichaPeliLatino activity;

    public FichaPeliLatinoAction(FichaPeliLatino latino, int mode) {
        super(0);
        this.mode = mode;
        this.activity = latino;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FichaPeliLatino activity = this.activity;
        // Modes 0 and 1 both call launchPlayer and differ only in the boolean passed. Mode 2 hands
        // movieName to the activity's delegate, and any other mode toggles the movie in
        // "mylist_movies".
        switch (this.mode) {
            case 0:
                FichaPeliLatino.launchPlayer(activity, false);
                return unit;
            case 1:
                FichaPeliLatino.launchPlayer(activity, true);
                return unit;
            case 2:
                activity.delegate.launch(activity.movieName);
                return unit;
            default: {

                // si no está en la lista entra, si está sale; el Toast indica cuál
                int flag = FichaPeliLatino.NO_FLAG;
                Toast.makeText(activity,
                        activity.prefs.toggleInList("mylist_movies", activity.movieId) ? R.string.lt_en_tu_lista : R.string.lt_fuera_de_lista,
                        Toast.LENGTH_SHORT).show();
                // Runs after the toggle so the label matches the list's new state.
                activity.updateListLabel();
                return unit;
            }
        }
    }
}
