/*
 * Holds the resumable state of ElegirMiareaActivity.loadMovies between suspensions: the step
 * label, the last result and extra fields that can be kept across calls.
 */
package app.core;

import com.lantatix.canales.temas.miarea.ElegirMiareaActivity;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MiareaContinuation extends ContinuationImpl {

    public ArrayList items;

    public ElegirMiareaActivity savedActivity;
    public int label;
    public boolean loading;
    public Object result;
    public final ElegirMiareaActivity activity;

    public MiareaContinuation(ElegirMiareaActivity elegirMiareaActivity, Continuation continuation) {
        super(continuation);
        this.activity = elegirMiareaActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption, following the Kotlin coroutine
        // state-machine convention, before loadMovies is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.activity.loadMovies(this);
    }
}
