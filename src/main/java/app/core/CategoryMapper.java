/*
 * Coroutine body that builds an insertion-ordered map without suspending. Each of four fixed keys
 * (pelis, series, docs, conciertos) maps to what CatalogRepository3.loadLimited returns for that
 * key, the shared ContentLists2 and a limit of 20. invoke makes a fresh instance through create,
 * which keeps the same scope, and runs invokeSuspend with Unit.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.ArraysKt;

public final class CategoryMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentLists2 scope;

    public CategoryMapper(ContentLists2 info, Continuation continuation) {
        super(2, continuation);
        scope = info;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CategoryMapper(scope, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((CategoryMapper) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(result);
        Iterable iterable = ArraysKt.asList(new String[]{"pelis", "series", "docs", "conciertos"});
        int size;
        // Kotlin's mapCapacity for the four-item list comes out below 16, so the floor gives an
        // initial capacity of 16. LinkedHashMap returns the keys in list order.
        Map map = new LinkedHashMap<>((size = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10))) < 16 ? 16 : size);
        for (Object item : iterable) {

            Object tmp;
            Object key = tmp = item;
            String name = (String) tmp;
            CatalogRepository3 provider = CatalogRepository3.INSTANCE;
            map.put(key, provider.loadLimited(name, scope, 20));
        }
        return map;
    }
}
