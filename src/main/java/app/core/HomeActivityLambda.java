/*
 * Coroutine body that returns DialogUtils.loadHomeData for the screen's HomeActivity. It has no
 * suspension point of its own, so it completes in one step.
 */
package app.core;

import com.lantatix.canales.HomeActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HomeActivityLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SectionHomeScreen screen;

    public HomeActivityLambda(final SectionHomeScreen screen, final Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new HomeActivityLambda(this.screen, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each call builds a fresh instance with the given continuation and runs it with Unit.
        return ((HomeActivityLambda)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the incoming result before any loading.
        AppUiUtils.rethrowFailure(o);
        return DialogUtils.loadHomeData((HomeActivity)this.screen.activity);
    }
}
