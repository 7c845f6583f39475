/*
 * Holds the suspended state of TvKaiActivity.reloadSource between suspensions, keeping the host,
 * the last activity and the resume label. invokeSuspend records the resumed value, sets the
 * label's high bit, and calls reloadSource again with the host and this continuation.
 */
package app.core;

import com.lantatix.canales.temas.kai.TvKaiActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TvKaiContinuation extends ContinuationImpl {
    public final TvKaiActivity host;
    public TvKaiActivity lastActivity;
    public Object result;
    public int labelBits;

    public TvKaiContinuation(TvKaiActivity tvKaiActivity, Continuation completion) {
        super(completion);
        this.host = tvKaiActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks a resumed call for the state machine
        this.labelBits |= 0x80000000;
        return TvKaiActivity.reloadSource(this.host, this);
    }
}
