/*
 * Coroutine body that builds catalog sections for CatalogoMasterActivity. It reads the saved movie
 * and series id lists from the activity's prefs and turns each into a set. It then passes them,
 * with the master URL, repository, resolver and both content lists, to
 * CatalogBuilder2.buildSections, whose result becomes the coroutine's result. The body has no
 * suspension point. invoke builds a fresh copy through create and runs it at once, so the same
 * instance can be started more than once.
 */
package app.core;

import com.lantatix.canales.temas.master.CatalogoMasterActivity;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

// Construir las secciones en segundo plano.
public final class FavoritesLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CatalogoMasterActivity activity;
    public final CatalogResult repository;
    public final ContentOptions resolver;
    public final List movies;
    public final List series;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(result);
        CatalogBuilder2 catalogBuilder2 = CatalogBuilder2.INSTANCE;
        CatalogoMasterActivity catalogoMasterActivity = this.activity;
        // masterUrl is read once here. prefs is read twice, once for each list, and must be set at
        // both reads.
        String masterUrl = catalogoMasterActivity.masterUrl;
        SettingsStore settingsStore = catalogoMasterActivity.prefs;
        // A null prefs throws the uninitialized-property error under the name prefs instead of
        // failing later on a null call.
        if (settingsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // Converting to a set collapses duplicate ids in the stored list into one entry.
        Set set = CollectionsKt.toSet(settingsStore.getIdList("mylist_movies"));
        SettingsStore settingsStore2 = catalogoMasterActivity.prefs;
        if (settingsStore2 != null) {
            // Movie favourites are passed before series favourites. Swapping these two arguments
            // would give the movie ids to the series side.
            return CatalogBuilder2.buildSections(masterUrl, repository, resolver, movies, series, set, CollectionsKt.toSet(settingsStore2.getIdList("mylist_series")));
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Nothing here suspends, so this returns the built sections directly rather than
        // COROUTINE_SUSPENDED.
        return ((FavoritesLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create ignores its first argument and copies the five captured values into a new
        // instance bound to the given continuation.
        CatalogoMasterActivity catalogoMasterActivity = this.activity;
        CatalogResult catalogResult = this.repository;
        ContentOptions contentOptions = this.resolver;
        List list = this.movies;
        List list2 = this.series;
        return new FavoritesLoadCoroutine(catalogoMasterActivity, catalogResult, contentOptions, list, list2, continuation);
    }

    public FavoritesLoadCoroutine(CatalogoMasterActivity catalogoMasterActivity, CatalogResult repository, ContentOptions contentOptions, List list, List list2, Continuation continuation) {
        // 2 is the arity of invoke: scope and continuation.
        super(2, continuation);
        this.activity = catalogoMasterActivity;
        this.repository = repository;
        this.resolver = contentOptions;
        this.movies = list;
        this.series = list2;
    }
}
