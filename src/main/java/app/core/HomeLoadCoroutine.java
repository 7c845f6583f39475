/*
 * Coroutine body that loads the home screen for a SectionHomeScreen. invoke builds a fresh
 * instance bound to the same screen and the new continuation, then runs invokeSuspend with Unit.
 * invokeSuspend first rethrows any failure carried in its argument. It then returns whatever
 * DialogUtils.loadHome produces for the screen's activity.
 */
package app.core;

import com.lantatix.canales.HomeActivity;
import kotlin.Unit;

public final class HomeLoadCoroutine extends SuspendBlock implements kotlin.jvm.functions.Function2 {
    public final SectionHomeScreen screen;

    public HomeLoadCoroutine(SectionHomeScreen sectionHomeScreen, ContinuationRef continuation) {
        super(2, continuation);
        this.screen = sectionHomeScreen;
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        return new HomeLoadCoroutine(this.screen, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeLoadCoroutine) create((ScopeHandle) obj, (ContinuationRef) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        // The cast throws ClassCastException if the screen's activity is not a HomeActivity.
        return DialogUtils.loadHome((HomeActivity) this.screen.activity);
    }
}
