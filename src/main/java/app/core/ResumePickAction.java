package app.core;

import com.lantatix.canales.temas.ibopro.FichaPeliIboPro;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Pick of the ibopro movie sheet's resume list: option 0 resumes from the saved position, any
 * other starts the movie from the beginning.
 */
public final class ResumePickAction extends Lambda implements Function1 {
    public final FichaPeliIboPro activity;

    public ResumePickAction(FichaPeliIboPro activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object index) {
        this.activity.playMovie(((Number) index).intValue() != 0);
        return Unit.INSTANCE;
    }
}
