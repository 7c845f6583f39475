/*
 * Kotlin suspend lambda over one LiveChannelData. Each invoke builds a fresh instance bound to the
 * given continuation through create and runs invokeSuspend on it at once with Unit, so no state is
 * shared between calls.
 */
package app.core;

import kotlin.Unit;

/**
 * Coroutine body with no suspension point. It rethrows a failed resume result, then returns the
 * channel groups loaded from channelList.sync.
 */
public final class SessionFetchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LiveChannelData channelList;

    public SessionFetchCoroutine(LiveChannelData channelList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.channelList = channelList;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SessionFetchCoroutine(this.channelList, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SessionFetchCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume result surfaces here, before any loading happens.
        AppUiUtils.rethrowFailure(result);
        return MainDialogs.loadChannelGroups(channelList.sync);
    }
}
