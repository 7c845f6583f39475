/*
 * Coroutine body that runs one connectivity probe against a public check URL that answers with
 * HTTP 204, and returns what SubscriptionApi.probe yields as the coroutine result.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConnectivityProbe extends SuspendLambda implements Function2<Object, Object, Object> {
    public ConnectivityProbe(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The receiver argument is ignored, and invoke builds a fresh instance this way for every
        // call before running it with Unit as the resume value.
        return new ConnectivityProbe(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectivityProbe) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        // The body has no suspension point, so each run goes straight from the resume value to the
        // probe call.
        return SubscriptionApi.probe("http://connectivitycheck.gstatic.com/generate_204");
    }
}
