/*
 * Keeps the suspended state of EventosActivity.loadMatches between suspensions. The fields hold
 * the host, saved states and the resume label. invokeSuspend records the resumed value, sets the
 * label's high bit, and calls loadMatches again with the host, null and this continuation.
 */
package app.core;

import com.lantatix.canales.EventosActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventosActivityContinuation extends ContinuationImpl {
    public final EventosActivity host;
    public Object state;
    public EventosActivity activity;
    public Object previousState;

    public Object resultValue;

    public int labelBits;

    public Object suspendResult;

    public EventosActivityContinuation(EventosActivity activity, Continuation completion) {
        super(completion);
        this.host = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.suspendResult = result;
        // high bit marks a resumed call for the state machine
        this.labelBits |= 0x80000000;
        return EventosActivity.loadMatches(this.host, null, this);
    }
}
