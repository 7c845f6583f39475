/*
 * Two-argument suspend lambda, run in a CoroutineScope, that returns CatalogRepository's
 * getNewReleases result for the captured MovieCollection with argument 5, with no suspension point
 * of its own.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class DeviceRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MovieCollection refresher;

    public DeviceRefreshContinuation(MovieCollection refresher, Continuation continuation) {
        super(2, continuation);
        this.refresher = refresher;
    }

    @Override  
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeviceRefreshContinuation(this.refresher, continuation);
    }

    @Override  
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it at once with Unit;
        // obj must be a CoroutineScope or the cast throws.
        return ((DeviceRefreshContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override  
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is passed to AppUiUtils.rethrowFailure before any repository work
        // starts.
        AppUiUtils.rethrowFailure(obj);
        CatalogRepository catalogRepository = CatalogRepository.INSTANCE;
        return CatalogRepository.INSTANCE.getNewReleases(this.refresher, 5);
    }
}
