package app.core;

import com.lantatix.canales.MusicArtistGroup;
import com.lantatix.canales.Musica;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.ZL0;
import app.core.ar;
import app.core.sr;
import app.core.tr;
import app.core.uo;
import app.core.vL;
import app.core.wA0;

/**
 * Groups artists, keeping each certain group as its own entry and merging every doubtful group
 * into one entry at the end.
 */
public final class GroupArtistsTask extends wA0 implements vL {
    public final List $artistas;
    public final String $labelDudosos;

    public GroupArtistsTask(List list, String str, ar continuation) {
        super(2, continuation);
        this.$artistas = list;
        this.$labelDudosos = str;
    }

    @Override
    public final ar create(Object obj, ar continuation) {
        return new GroupArtistsTask(this.$artistas, this.$labelDudosos, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GroupArtistsTask) create((sr) obj, (ar) obj2)).invokeSuspend(ZL0.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        tr coroutineSingletons = tr.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown before any work.
        AppUiUtils.rethrowFailure(obj);
        Iterable agruparArtistas = Musica.INSTANCE.agruparArtistas(this.$artistas);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : agruparArtistas) {
            if (((MusicArtistGroup) obj2).getDudoso()) {
                arrayList.add(obj2);
            } else {
                arrayList2.add(obj2);
            }
        }
        Iterator it = arrayList.iterator();
        int i = 0;
        while (it.hasNext()) {
            // Doubtful counts are summed, e.g. groups of 2 and 3 give one entry of 5.
            i += ((MusicArtistGroup) it.next()).getCuantas();
        }
        List arrayList3 = new ArrayList(uo.r0(arrayList2, 10));
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            MusicArtistGroup musicArtistGroup = (MusicArtistGroup) it2.next();
            // Certain groups keep their input order and are marked false.
            arrayList3.add(new NamedGroup2(musicArtistGroup.getCuantas(), musicArtistGroup.getNombre(), musicArtistGroup.getNombres(), false));
        }
        // los artistas dudosos se juntan en un único grupo al final
        List emptyList = EmptyList2.INSTANCE;
        // With no doubtful artists, or a sum of 0, nothing is appended.
        if (i > 0) {
            // The merged entry has no names, carries $labelDudosos and is marked true.
            emptyList = MediaUtils.singletonList2(new NamedGroup2(i, this.$labelDudosos, emptyList, true));
        }
        return ListUtils2.plus(arrayList3, emptyList);
    }
}
