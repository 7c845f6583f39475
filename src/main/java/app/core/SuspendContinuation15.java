/*
 * Continuation state for EventsPanel.runSuspended: on resume it stores the result, sets the sign
 * bit of label to mark a resumed call, and re-enters runSuspended with itself.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation15 extends SuspendContinuation2 {
    public EventsPanel panel;
    public int label;
    public Object result;
    public final EventsPanel owner;

    public SuspendContinuation15(EventsPanel eventsPanel, Continuation continuation) {
        super(continuation);
        this.owner = eventsPanel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EventsPanel.runSuspended(this.owner, this);
    }
}
