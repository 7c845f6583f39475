/*
 * Saved state for a suspending details load: it holds the result and label across suspensions and,
 * on resume, calls loadDetails again with itself.
 */
package app.core;

import com.lantatix.canales.temas.latino.FichaPeliLatino;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FichaLatinoContinuation extends ContinuationImpl {
    public FichaPeliLatino savedLatino;
    public final FichaPeliLatino latino;
    public Object result;
    public int label;

    public FichaLatinoContinuation(FichaPeliLatino fichaPeliLatino, Continuation continuation) {
        super(continuation);
        this.latino = fichaPeliLatino;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the frame as resumed rather than newly created.
        this.label |= Integer.MIN_VALUE;
        return FichaPeliLatino.loadDetails(this.latino, this);
    }
}
