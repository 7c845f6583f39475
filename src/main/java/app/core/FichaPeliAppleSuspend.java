/*
 * Suspension frame for FichaPeliApple.loadDetails: when resumed it stores the incoming value,
 * marks label, and re-enters loadDetails with this frame and null for the three other arguments.
 */
package app.core;

import com.lantatix.canales.temas.appletv.FichaPeliApple;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FichaPeliAppleSuspend extends ContinuationImpl {
    public FichaPeliApple apple;

    public List items;

    public String title;

    public String subtitle;
    public Object suspendValue;

    public int label;
    public final FichaPeliApple activity;

    public FichaPeliAppleSuspend(FichaPeliApple activity, Continuation2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendValue = obj;
        // Only the sign bit changes; the lower label bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return FichaPeliApple.loadDetails(this.activity, null, null, null, this);
    }
}
