/*
 * Holds the suspended state of TvKaiActivity.loadCategories between resumptions. invokeSuspend
 * stores the value it is resumed with in pendingResult and calls loadCategories again with this
 * object. That lets the function read its saved fields and continue from where it stopped rather
 * than starting over.
 */
package app.core;

import com.lantatix.canales.temas.kai.TvKaiActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class TvKaiActivityContinuation extends ContinuationImpl {
    public final TvKaiActivity activity;
    public boolean finished;
    public ChannelRequest flow;
    public TvKaiActivity savedActivity;
    public Object pendingResult;
    public int resumeState;

    public TvKaiActivityContinuation(TvKaiActivity tvKaiActivity, Continuation continuation) {
        super(continuation);
        this.activity = tvKaiActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingResult = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.resumeState |= 0x80000000;
        int initialIndex = TvKaiActivity.INITIAL_INDEX;
        return this.activity.loadCategories(null, false, this);
    }
}
