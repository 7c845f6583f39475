package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.rqtv.TvRqActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Coroutine body that records a view of the channel through syncFavorite. */
public final class FavoriteSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvRqActivity activity;
    public final LiveStream channel;
    private int label;

    public FavoriteSyncCoroutine(TvRqActivity activity, LiveStream channel, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FavoriteSyncCoroutine(this.activity, this.channel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FavoriteSyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUiUtils.rethrowFailure(result);
        if (this.label == 0) {
            this.label = 1;
            Object r = FavoriteSyncCoroutineKt.syncFavorite(this.activity, this.channel, this);
            if (r == CoroutineSingletons.COROUTINE_SUSPENDED) return r;
        }
        return Unit.INSTANCE;
    }
}
