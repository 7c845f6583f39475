package app.core;

import android.content.Intent;

import com.lantatix.canales.DeportesActivity;
import com.lantatix.canales.EventosHoyActivity;

/**
 * Task with no suspension point: it opens DeportesActivity and closes the events screen in a
 * single step.
 */
public final class EventosHoyLauncher extends SuspendTask implements BiCallable {
    public final EventosHoyActivity activity;

    public EventosHoyLauncher(EventosHoyActivity eventosHoyActivity, Resumable continuation) {
        super(2, continuation);
        this.activity = eventosHoyActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each run builds a fresh copy bound to the given continuation, then starts it with the
        // unit value.
        return ((EventosHoyLauncher) create(obj, (Resumable) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new EventosHoyLauncher(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any screen change.
        AppUiUtils.rethrowFailure(obj);
        this.activity.startActivity(new Intent(this.activity, DeportesActivity.class));
        // Finishing after starting means Back from DeportesActivity does not return to this
        // screen.
        this.activity.finish();
        return UnitValue.INSTANCE;
    }
}
