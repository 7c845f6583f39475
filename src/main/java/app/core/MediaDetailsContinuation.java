package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state for resuming MediaHelper.loadMediaDetails; result keeps the last value
 * received.
 */
public final class MediaDetailsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MediaHelper owner;

    public MediaDetailsContinuation(MediaHelper movieRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = movieRepository;
    }

    // Reanuda loadMediaDetails con el resultado recibido.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resume; loadMediaDetails is re-entered
        // with null arguments and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadMediaDetails(null, null, null, null, this);
    }
}
