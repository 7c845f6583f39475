/*
 * Coroutine body that groups a list of artists through Musica.agruparArtistas and turns the groups
 * into NamedGroup2 rows. Groups flagged as doubtful are not listed one by one. Their counts are
 * added into a single extra row that carries $labelDudosos, is flagged true and goes last, and
 * that row is left out when the total is zero. invokeSuspend makes no suspending calls, so it
 * finishes in one pass.
 */
package app.core;

import com.lantatix.canales.MusicArtistGroup;
import com.lantatix.canales.Musica;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class GroupArtistsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $artistas;
    public final String $labelDudosos;

    /**
     * The arity 2 passed to super matches invoke, which takes the scope and the continuation.
     */
    public GroupArtistsTask(List list, String str, Continuation continuation) {
        super(2, continuation);
        this.$artistas = list;
        this.$labelDudosos = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GroupArtistsTask(this.$artistas, this.$labelDudosos, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GroupArtistsTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        Iterable agruparArtistas = Musica.INSTANCE.agruparArtistas(this.$artistas);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Splits the groups into doubtful ones (arrayList) and regular ones (arrayList2), keeping
        // their original order within each list.
        for (Object obj2 : agruparArtistas) {
            if (((MusicArtistGroup) obj2).getDudoso()) {
                arrayList.add(obj2);
            } else {
                arrayList2.add(obj2);
            }
        }
        Iterator it = arrayList.iterator();
        int i = 0;
        // Sums the counts of the doubtful groups; for example, two doubtful groups with 3 and 4
        // give one merged row with 7.
        while (it.hasNext()) {
            i += ((MusicArtistGroup) it.next()).getCuantas();
        }
        List arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            MusicArtistGroup musicArtistGroup = (MusicArtistGroup) it2.next();
            // Each regular group keeps its count, name and member names, and its flag is false.
            arrayList3.add(new NamedGroup2(musicArtistGroup.getCuantas(), musicArtistGroup.getNombre(), musicArtistGroup.getNombres(), false));
        }
        // los artistas dudosos se juntan en un único grupo al final
        List emptyList = EmptyList.INSTANCE;
        // With no doubtful groups, or only ones whose counts add up to zero, the tail stays empty
        // and no merged row is added.
        if (i > 0) {
            // The merged row gets an empty name list, so the individual doubtful names are
            // dropped.
            emptyList = MediaUtils.singletonList2(new NamedGroup2(i, this.$labelDudosos, emptyList, true));
        }
        // Regular rows come first, followed by the merged row if there is one.
        return CollectionsKt.plus(arrayList3, emptyList);
    }
}
