package app.core;

import kotlin.Unit;

/**
 * Coroutine body with no suspension point. It rethrows a failed resume result, then returns the
 * channel groups loaded from channelList.items.
 */
public final class SessionFetchCoroutine extends SuspendLambdaBase implements BinaryFunction {
    public final ChannelList2 channelList;

    public SessionFetchCoroutine(ChannelList2 channelList, ContinuationHandle continuation) {
        super(2, continuation);
        this.channelList = channelList;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle continuation) {
        return new SessionFetchCoroutine(this.channelList, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance bound to the given continuation.
        return ((SessionFetchCoroutine) create((ScopeHandle) scope, (ContinuationHandle) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(result);
        return MainDialogs.loadChannelGroups(channelList.items);
    }
}
