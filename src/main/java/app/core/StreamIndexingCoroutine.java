/*
 * Coroutine body with no suspension point that returns one list of TypedName entries. Each entry
 * pairs an item with its name after stripMarks and root-locale lowercasing. Catalog movies come
 * first, then series, then live channels. When source is null the catalog part is skipped and only
 * channels are added. A channel is kept only when addLongIfAbsent accepts its stream id. Each kept
 * channel is wrapped in a new MediaItem4 built from its id, cleaned name and icon.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

// Construye el indice de busqueda: pelis y series del catalogo mas los canales en vivo sin repetir streamId.
public final class StreamIndexingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MovieGroups source;
    public final List streams;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with, before any list is built.
        ResultKt.throwOnFailure(result);
        ArrayList arrayList = new ArrayList();
        MovieGroups catalog = this.source;
        if (catalog != null) {
            CatalogLoader2 catalogLoader2 = CatalogLoader2.INSTANCE;
            // distinctStreams is called separately for "pelis" and then "series", so movie entries
            // always come before series entries in the result.
            for (MediaItem4 mediaItem4 : (List<MediaItem4>) CatalogLoader2.distinctStreams("pelis", catalog)) {
                String lowerCase = TextNormalizer.stripMarks(mediaItem4.name).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                arrayList.add(new TypedName(mediaItem4, lowerCase));
            }
            CatalogLoader2 catalogLoader22 = CatalogLoader2.INSTANCE;
            for (MediaItem4 mediaItem42 : (List<MediaItem4>) CatalogLoader2.distinctStreams("series", catalog)) {
                String lowerCase2 = TextNormalizer.stripMarks(mediaItem42.name).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                arrayList.add(new TypedName(mediaItem42, lowerCase2));
            }
        }
        HashSet hashSet = new HashSet();
        ArrayList arrayList2 = new ArrayList();
        for (Object stream : this.streams) {
            // hashSet is shared across the loop, so the first stream whose id is accepted is kept
            // and later ones are dropped when addLongIfAbsent returns false.
            if (UiHelpers.addLongIfAbsent(((LiveStream) stream).getStreamId(), hashSet)) {
                arrayList2.add(stream);
            }
        }
        for (LiveStream liveStream : (ArrayList<LiveStream>) arrayList2) {
            LiveStreamRepository repo = LiveStreamRepository.INSTANCE;
            // The name is first passed through MojibakeRepair and then normalized by the
            // repository. This cleaned name is stored on the item and, after stripMarks and
            // lowercasing, becomes the search key.
            String displayName = repo.normalizeName(MojibakeRepair.repair(liveStream.getName()));
            // Built with 2 as its first argument. The fields after the icon are filled with zero
            // or empty values.
            MediaItem4 mediaItem43 = new MediaItem4(2, liveStream.getStreamId(), displayName, liveStream.getStreamIcon(), 0.0d, "", 0L, "", 0);
            String lowerCase3 = TextNormalizer.stripMarks(displayName).toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
            arrayList.add(new TypedName(mediaItem43, lowerCase3));
        }
        return arrayList;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh instance and runs its body at once, returning the list directly.
        return ((StreamIndexingCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Ignores its first argument and copies source and streams into a new instance bound to
        // the continuation.
        return new StreamIndexingCoroutine(this.source, this.streams, continuation);
    }

    public StreamIndexingCoroutine(MovieGroups source, List list, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.streams = list;
    }
}
