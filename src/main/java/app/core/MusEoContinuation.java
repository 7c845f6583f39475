/*
 * Continuation frame for the suspending MusEo.loadHomeRows: on resume it stores the result, sets
 * label's sign bit and calls loadHomeRows again with itself, so that method can resume from the
 * saved label.
 */
package app.core;

import com.lantatix.canales.temas.original.MusEo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MusEoContinuation extends ContinuationImpl {

    public final MusEo musEo;

    public MusEo cachedEo;

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;

        this.label |= 0x80000000;

        return this.musEo.loadHomeRows(this);
    }

    public MusEoContinuation(MusEo musEo, Continuation continuation) {
        super(continuation);
        this.musEo = musEo;
    }
}
