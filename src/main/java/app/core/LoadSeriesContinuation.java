/*
 * Coroutine frame for CoverListBuilder.Companion.buildSeriesCover, keeping the suspended call's
 * series, activity, loading flag and result across suspensions.
 */
package app.core;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.Series;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadSeriesContinuation extends ContinuationImpl {
    public Object result;
    public boolean loading;
    public Series series;
    public HomeActivity activity;
    public int state;

    public LoadSeriesContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object object) {
        result = object;
        // Marks the state as a resume before re-entering with null and false placeholders, so
        // buildSeriesCover continues from this frame.
        state |= Integer.MIN_VALUE;
        return CoverListBuilder.Companion.buildSeriesCover(null, null, false, this);
    }
}
