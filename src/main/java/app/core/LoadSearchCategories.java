/*
 * Coroutine body that adds two sections to the list passed in as $base: movies first, then series.
 * Each section is built from StreamCatalog2.getUniqueStreams for the same channel source, keyed by
 * "pelis" and "series". Section titles come from the activity's string resources, and the last
 * argument to addSection is 0 for movies and 1 for series. The work changes $base in place and
 * returns Unit, so the caller reads the result from the list it supplied.
 */
package app.core;

import com.lantatix.canales.temas.worldtv.BuscarWtActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoadSearchCategories extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BuscarWtActivity activity;
    public final ChannelSource $src;
    public final ArrayList $base;

    public LoadSearchCategories(BuscarWtActivity buscarWtActivity, ChannelSource channelSource, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.activity = buscarWtActivity;
        this.$src = channelSource;
        this.$base = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance gets the same activity, source and list, so every run fills the same
        // $base.
        ChannelSource channelSource = this.$src;
        ArrayList arrayList = this.$base;
        return new LoadSearchCategories(this.activity, channelSource, arrayList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadSearchCategories loadSearchCategories = (LoadSearchCategories) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The value returned by invokeSuspend is ignored, and invoke always returns Unit; the body
        // has no suspension points, so the work is already done by then.
        loadSearchCategories.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        // Titles are looked up through the activity, so they follow its current resources.
        String string = this.activity.getString(R.string.wt_peliculas);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Movies are added before series, with 0 and 1 as the last argument respectively.
        BuscarWtActivity.Companion.addSection(this.$base, string, StreamCatalog2.INSTANCE.getUniqueStreams("pelis", this.$src), this.$src, 0);
        String string2 = this.activity.getString(R.string.wt_series);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        BuscarWtActivity.Companion.addSection(this.$base, string2, StreamCatalog2.INSTANCE.getUniqueStreams("series", this.$src), this.$src, 1);
        return Unit.INSTANCE;
    }
}
