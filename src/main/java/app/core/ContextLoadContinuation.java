/*
 * Kotlin coroutine continuation for SportsHelper.formatStartTimes: its fields hold that function's
 * saved locals and result across a suspension, and invokeSuspend re-enters it.
 */
package app.core;

import android.content.Context;

import java.util.List;
import kotlin.coroutines.Continuation;

public final class ContextLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Context context;
    public List items;
    public boolean flag;
    public Object result;
    public int labelState;
    public final SportsHelper owner;

    public ContextLoadContinuation(SportsHelper sportsHelper, Continuation continuation) {
        super(continuation);
        this.owner = sportsHelper;
    }

    @Override  
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit is the Kotlin convention that marks the next call as a resumption
        // rather than a fresh start.
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.formatStartTimes(null, null, false, this);
    }
}
