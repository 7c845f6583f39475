/*
 * Suspension frame for ElegirMiareaActivity.loadSeries: it wraps the caller's continuation, and on
 * resumption stores the result and re-enters loadSeries with itself.
 */
package app.core;

import com.lantatix.canales.temas.miarea.ElegirMiareaActivity;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ElegirMiareaSuspend extends ContinuationImpl {
    public ElegirMiareaActivity target;
    public ArrayList items;
    public boolean flag;
    public Object suspendResult;
    public int label;
    public final ElegirMiareaActivity activity;

    public ElegirMiareaSuspend(ElegirMiareaActivity activity, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        // Sets the sign bit while keeping the low bits, so label carries both the step number and
        // a resume mark.
        this.label |= Integer.MIN_VALUE;
        return this.activity.loadSeries(this);
    }
}
