/*
 * Coroutine body that appends two sections to the results list. The first is built from
 * StreamCatalog2.getFavorites with the key "pelis" and the second with "series". Each is titled
 * from a string resource and marked 0 or 1. The body has no suspension points, so invokeSuspend
 * runs straight through; invoke makes a fresh copy via create and runs it synchronously.
 */
package app.core;

import com.lantatix.canales.temas.worldtv.BuscarWtActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

/**
 * Corrutina que arma las secciones de películas y series de la búsqueda.
 */
public final class WtSearchTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The lists are stored by reference, so the task reads the caller's movie and series lists and
     * adds to the caller's results list directly.
     */
    public WtSearchTask(BuscarWtActivity context, ChannelSource source, ArrayList movies, ArrayList series, ArrayList results, Continuation cont) {
        super(2, cont);
        this.activity = context;
        this.source = source;
        this.movies = movies;
        this.series = series;
        this.results = results;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ArrayList movies = (ArrayList) this.movies;
        ArrayList series = (ArrayList) this.series;
        return new WtSearchTask(activity, source, movies, series, results, continuation);
    }

    @Override  public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        WtSearchTask task = (WtSearchTask) create(scope, continuation);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is discarded. Because the body never suspends, the
        // sections are already added when Unit is returned.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
       CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            AppUiUtils.rethrowFailure(obj);

            // Pedimos las películas y se las pasamos a la función que las muestra
            BuscarWtActivity activity = this.activity;
            String p = activity.getString(R.string.wt_peliculas);
            Intrinsics.checkNotNullExpressionValue(p, "getString(...)");
            StreamCatalog2 streamCatalog2 = StreamCatalog2.INSTANCE;
            ChannelSource channelSource = this.source;
            List movies = this.movies;
            List series = this.series;
            // Both sections receive the same movie and series lists; only the key string and the
            // section code, 0 or 1, differ.
            List favorites = streamCatalog2.getFavorites("pelis", channelSource, movies, series);
            ArrayList results = this.results;
            BuscarWtActivity.Companion.addSection(results, p, favorites, channelSource, 0);

            // Pedimos las series y se las pasamos a la función que las muestra
            String s = activity.getString(R.string.wt_series);
            Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
            BuscarWtActivity.Companion.addSection(results, s, streamCatalog2.getFavorites("series", channelSource, movies, series), channelSource, 1);
  // The sections are added in order, movies first and then series, before Unit marks completion.
  return   Unit.INSTANCE;}
    public final ChannelSource source ;
    public final List movies ;
    public final List series ;
    public final ArrayList results ;
    public final BuscarWtActivity activity ;
}
