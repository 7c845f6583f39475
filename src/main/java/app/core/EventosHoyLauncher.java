/*
 * Coroutine body that leaves the events screen for DeportesActivity. invoke builds a fresh
 * instance through create and runs invokeSuspend with Unit. The body never suspends; it starts the
 * new activity and then finishes the held one.
 */
package app.core;

import kotlin.coroutines.Continuation;
import android.content.Intent;

import com.lantatix.canales.DeportesActivity;
import com.lantatix.canales.EventosHoyActivity;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EventosHoyLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventosHoyActivity activity;

    public EventosHoyLauncher(EventosHoyActivity eventosHoyActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = eventosHoyActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EventosHoyLauncher) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EventosHoyLauncher(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        this.activity.startActivity(new Intent(this.activity, DeportesActivity.class));
        // Finishing after the start call removes this screen, so Back from DeportesActivity
        // doesn't return to it.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
