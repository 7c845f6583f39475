/*
 * Holds the suspended state of VivoFacilActivity.checkForUpdate; on resume it stores the result,
 * sets the label's sign bit to mark a resumption rather than a fresh start, and calls
 * checkForUpdate again with itself.
 */
package app.core;

import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ActivityContinuation extends ContinuationImpl {
    public final VivoFacilActivity activity;
    public int label;
    public VivoFacilActivity host;
    public Object result;

    public ActivityContinuation(VivoFacilActivity vivoFacilActivity, Continuation continuation) {
        super(continuation);
        this.activity = vivoFacilActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.activity.checkForUpdate(this);
    }
}
