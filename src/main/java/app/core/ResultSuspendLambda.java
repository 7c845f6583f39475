/*
 * A coroutine body that loads channel groups from the sync value of a LiveChannelData. create
 * builds a fresh instance for each continuation, and invoke runs that instance with Unit as its
 * starting result.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class ResultSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveChannelData source;

    public ResultSuspendLambda(LiveChannelData channelList2, Continuation continuation) {
        super(2, continuation);
        this.source = channelList2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResultSuspendLambda(source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultSuspendLambda) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure carried by the resumed value before doing any work.
        AppUiUtils.rethrowFailure(obj);
        return MainDialogs.loadChannelGroups(source.sync);
    }
}
