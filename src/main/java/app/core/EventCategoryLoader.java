/*
 * Builds, as a coroutine body, a map from each schedule group's name to the string second values
 * of the pairs that the channel filter matches for that group, passing 6 as the match call's
 * second argument. create makes a fresh instance with the same activity and filter, bound to a new
 * continuation. invoke runs create and then invokeSuspend, and invokeSuspend finishes in one pass
 * without suspending.
 */
package app.core;

import com.lantatix.canales.EventosActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class EventCategoryLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EventosActivity activity;
    public final ChannelFilter source;

    public EventCategoryLoader(EventosActivity eventosActivity, ChannelFilter ch, Continuation continuation) {
        super(2, continuation);
        this.activity = eventosActivity;
        this.source = ch;

    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EventCategoryLoader(activity, source, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        return ((EventCategoryLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        final ChannelFilter ch = this.source;
        // Sin filtro, mapa vacío; si no, para cada grupo los textos de sus elementos.
        Object result;
        if (ch == null) {
            result = EmptyMapHolder.INSTANCE;
        } else {
            Iterable groups = SportsSchedule.groups;
            // Example: with 10 groups mapCapacity gives 14, which the next line raises to the
            // floor of 16.
            int capacity = MapsKt.mapCapacity(SizeUtils.sizeOrDefault(groups, 10));
            // Insertion order follows the group order; a repeated group name replaces the earlier
            // list but keeps its first position.
            Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (EventGroup group : (Iterable<EventGroup>) groups) {
                Iterable items = ch.matches(group, 6);
                ArrayList names = new ArrayList<>(SizeUtils.sizeOrDefault(items, 10));
                for (ValuePair pair : (Iterable<ValuePair>) items) {
                    // Each second value is cast to String, so a pair holding another type throws
                    // ClassCastException.
                    names.add((String) pair.second);
                }
                map.put(group.name, CollectionUtils.copyOf(names));
            }
            result = map;
        }
        return result;
    }
}
