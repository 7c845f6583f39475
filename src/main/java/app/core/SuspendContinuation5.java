/*
 * Coroutine state object for ScheduleParser.loadEvents. It keeps two ScheduleParser references,
 * the resumed result and the label across suspensions, and re-enters loadEvents with itself when
 * resumed.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation5 extends ContinuationImpl {
    public ScheduleParser firstArg;
    public Object result;
    public ScheduleParser secondArg;
    public int label;
    public final ScheduleParser this$0;

    public SuspendContinuation5(ScheduleParser scheduleParser, Continuation continuation) {
        super(continuation);
        this.this$0 = scheduleParser;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 1 << 31;
        return this.this$0.loadEvents(null, false, this);
    }
}
