/*
 * Keeps the suspended state of ElegirMiareaActivity.loadLiveChannels between suspensions: L$0
 * saves the activity, result holds the resumed value and label the state marker.
 */
package app.core;

import com.lantatix.canales.temas.miarea.ElegirMiareaActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ElegirMiareaContinuation extends ContinuationImpl {
    public ElegirMiareaActivity L$0;
    public Object result;
    public int label;
    public final ElegirMiareaActivity activity;

    public ElegirMiareaContinuation(ElegirMiareaActivity elegirMiareaActivity, Continuation continuation) {
        super(continuation);
        this.activity = elegirMiareaActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label without touching its other bits, then re-enters
        // loadLiveChannels with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.activity.loadLiveChannels(this);
    }
}
