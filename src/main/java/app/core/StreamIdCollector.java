/*
 * Suspend block of arity 2 that, when run, passes the stream's id as a boxed Long to the callback
 * and completes with Unit. create copies the callback and the stream into a fresh instance for
 * each continuation. invoke creates that instance and runs it at once, and it never returns the
 * suspended marker.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class StreamIdCollector extends SuspendBlock implements Lambda2 {

    public final LiveStream stream;
    public final Function1 callback;

    public StreamIdCollector(
        Function1 callback,
        LiveStream stream,
        Continuation continuation
    ) {
        super(2, continuation);
        this.callback = callback;
        this.stream = stream;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StreamIdCollector(this.callback, this.stream, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        // The first argument is cast to ScopeHandle, and the new instance runs with Unit as its
        // result.
        StreamIdCollector collector = (StreamIdCollector) create((ScopeHandle) obj, (Continuation) obj1);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;

        // A failure carried in the resumed result is rethrown before the callback sees anything.
        AppUiUtils.rethrowFailure(result);

        long j = this.stream.getStreamId();
        Long boxedId = new Long(j);

        this.callback.invoke(boxedId);

        return Unit.INSTANCE;
    }
}
