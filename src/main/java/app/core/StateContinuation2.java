package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for EventsPanel.loadEvents, which reads its label back from this object.
 */
public final class StateContinuation2 extends ContinuationImpl {
   public int label;
   public Object result;
   public final EventsPanel panel;

    public StateContinuation2(EventsPanel panel, Continuation continuation) {
        super(continuation);
        this.panel = panel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // El bit alto de label marca que la función se reanuda
        this.label |= 0x80000000;
        // The nulls are ignored on resume; saved state comes from this continuation.
        return EventsPanel.loadEvents(this.panel, null, null, this);
    }
}
