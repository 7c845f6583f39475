/*
 * A Kotlin coroutine continuation for FichaPeliXdgo.loadSimilares. It keeps the resumed result and
 * the state label so the suspended call can pick up where it stopped.
 */
package app.core;

import com.lantatix.canales.temas.xdgo.FichaPeliXdgo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FichaContinuation extends ContinuationImpl {
    public Object data;
    public final FichaPeliXdgo film;
    public int label;
    public FichaPeliXdgo activity;

    public FichaContinuation(FichaPeliXdgo fichaPeliXdgo, Continuation continuation) {
        super(continuation);
        this.film = fichaPeliXdgo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // Setting the sign bit of label tells loadSimilares that it is being resumed through this
        // continuation rather than called afresh.
        this.label |= Integer.MIN_VALUE;
        return FichaPeliXdgo.loadSimilares(this.film, this);
    }
}
