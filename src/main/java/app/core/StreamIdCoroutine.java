/*
 * Passes a stream's id, boxed as a Long, to a callback and finishes without suspending. create
 * builds a fresh instance with the same callback and stream. invoke runs that instance at once.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class StreamIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final LiveStream stream;

    public StreamIdCoroutine(ActionCallback3 actionCallback3, LiveStream liveStream, Continuation continuation) {
        super(2, continuation);
        this.callback = actionCallback3;
        this.stream = liveStream;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(result);
        Long l;
        long streamId = this.stream.getStreamId();
        // The boxed id is the callback's only argument.
        l = new Long(streamId);
        this.callback.invoke(l);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LiveStream liveStream = this.stream;
        // The field is declared as Function1, but the constructor only ever stores an
        // ActionCallback3, so the cast holds.
        return new StreamIdCoroutine((ActionCallback3) this.callback, liveStream, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not stored.
        StreamIdCoroutine streamIdCoroutine = (StreamIdCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's result is discarded; invoke returns Unit in every case.
        streamIdCoroutine.invokeSuspend(unit);
        return unit;
    }
}
