/*
 * Holds the state that EventsPanel.fetchDetails keeps between suspension points: the panel, the
 * entry in progress, the resume value and the state label.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation13 extends ContinuationImpl {
    public EventsPanel receiver;
    public FileEntry6 entry;
    public Object result;
    public int labelBits;
    public final EventsPanel this$0;

    public SuspendContinuation13(EventsPanel eventsPanel, Continuation continuation) {
        super(continuation);
        this.this$0 = eventsPanel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks re-entry. The null argument is passed because the real inputs are
        // restored from this continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return EventsPanel.fetchDetails(this.this$0, null, this);
    }
}
