/*
 * Suspension frame for FichaPeliApple.showDetails: when resumed it stores the incoming value,
 * marks label, and re-enters showDetails with this frame and null for the three other arguments.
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

    public FichaPeliAppleSuspend(FichaPeliApple activity, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendValue = obj;
        // Only the sign bit changes; the lower label bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.activity.showDetails(null, null, null, this);
    }
}
