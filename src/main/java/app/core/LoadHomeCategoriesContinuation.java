/*
 * Coroutine body for the home screen. When the activity has no selected item, it replaces the
 * static cover list with a list holding only the given movie item and shows index 0. create builds
 * a fresh copy of the same activity and item for each launch, and invoke runs that copy with Unit.
 */
package app.core;

import com.lantatix.canales.HomeActivity;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class LoadHomeCategoriesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeActivity activity;
    public final MovieItem movieItem;

    public LoadHomeCategoriesContinuation(HomeActivity homeActivity, MovieItem movieItem, Continuation continuation) {
        super(2, continuation);
        this.activity = homeActivity;
        this.movieItem = movieItem;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadHomeCategoriesContinuation(this.activity, this.movieItem, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((LoadHomeCategoriesContinuation) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value goes to rethrowFailure before any UI work.
        AppUiUtils.rethrowFailure(object);
        // Runs only when nothing is selected, so an existing selection keeps its covers.
        if (this.activity.selectedItem == null) {
            // portadas is static, so this assignment is seen by every HomeActivity instance.
            HomeActivity.portadas = (java.util.List) MediaUtils.singletonList2(this.movieItem);
            this.activity.showPortada(0);
        }
        return Unit.INSTANCE;
    }
}
