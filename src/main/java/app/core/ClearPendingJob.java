/*
 * Coroutine body that tears down a screen's pending image request. When run, it cancels the
 * request's job, detaches its target if that target is a CancelSignal, and then detaches the
 * request delegate itself. It then sets the screen's request field to null, which also happens
 * when no request was present.
 */
package app.core;

import coil3.request.ViewTargetRequestDelegate;
import coil.target.ImageViewTarget;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Corrutina que libera la petición en curso de la pantalla y la deja a null.
 */
public final class ClearPendingJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ChannelScreen screen;

    public ClearPendingJob(ChannelScreen screen, Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance bound to the same screen, so no state carries over
        // between runs.
        return new ClearPendingJob(this.screen, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke builds that fresh instance and runs it at once with Unit as the resume value.
        return ((ClearPendingJob) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.throwOnFailure(obj);
        ChannelScreen screen = this.screen;
        ViewTargetRequestDelegate viewTargetRequestDelegate = screen.request;
        if (viewTargetRequestDelegate != null) {
            viewTargetRequestDelegate.job.cancel(null);
            ImageViewTarget target = viewTargetRequestDelegate.target;
            // Only a target that is a CancelSignal is detached; any other target is left as it is.
            if (target instanceof CancelSignal) {
                viewTargetRequestDelegate.listeners.detach((CancelSignal) target);
            }
            viewTargetRequestDelegate.listeners.detach(viewTargetRequestDelegate);
        }
        // Cleared unconditionally, so later code sees no pending request.
        screen.request = null;
        return Unit.INSTANCE;
    }
}
