package app.core;

import com.lantatix.canales.HomeActivity;

/**
 * Coroutine body that loads the home data. screen.activity must be a HomeActivity, or the cast
 * fails.
 */
public final class HomeActivityLambda extends wA0 implements vL {
    public final SectionHomeScreen screen;

    public HomeActivityLambda(final SectionHomeScreen screen, final ar continuation) {
        super(2, continuation);
        this.screen = screen;
    }

    @Override
    public final ar create(final Object o, final ar continuation) {
        // Each run gets a fresh instance bound to the same screen.
        return new HomeActivityLambda(this.screen, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((HomeActivityLambda)this.create((sr)o, (ar)o2)).invokeSuspend(ZL0.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final tr coroutineSuspended = tr.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any loading starts.
        AppUiUtils.rethrowFailure(o);
        return DialogUtils.loadHomeData((HomeActivity)this.screen.activity);
    }
}
