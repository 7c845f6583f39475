package app.core;

import com.lantatix.canales.temas.miarea.ElegirMiareaActivity;

import app.core.ar;

/**
 * Holds the suspended state of ElegirMiareaActivity.loadLiveChannels across suspension points.
 */
public final class ElegirMiareaContinuation extends ContinuationImpl2 {
    public ElegirMiareaActivity L$0;
    public Object result;
    public int label;
    public final ElegirMiareaActivity activity;

    public ElegirMiareaContinuation(ElegirMiareaActivity elegirMiareaActivity, ar continuation) {
        super(continuation);
        this.activity = elegirMiareaActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so loadLiveChannels continues from its saved label.
        this.label |= Integer.MIN_VALUE;
        return ElegirMiareaActivity.loadLiveChannels(this.activity, this);
    }
}
