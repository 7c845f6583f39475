/*
 * Runs as a coroutine body that gathers the topics for the agenda page and a display label for
 * each one. It loads the channel groups from the repository's sync source and builds games from
 * the scheduled and default signals whose start time is positive. Topics from the bundle replace
 * games with the same id. Repository streams that are not already in the bundle feed a
 * ChannelFilter, which supplies category names for the labels. The result is an AgendaResult that
 * holds the ordered topic list and a map from each topic's key to its label.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.original.AgendaPaginaEo;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class ChannelListLoader4 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveChannelData repository;
    public final AgendaPaginaEo agendaPage;

    /**
     * Keeps the repository and agenda page so that create() can copy them into each new instance
     * that the coroutine machinery starts.
     */
    public ChannelListLoader4(LiveChannelData channelList2, AgendaPaginaEo agendaPaginaEo, Continuation continuation) {
        super(2, continuation);
        this.repository = channelList2;
        this.agendaPage = agendaPaginaEo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChannelListLoader4(this.repository, this.agendaPage, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for this scope and runs it at once with Unit; the body has no
        // suspension points, so it returns the AgendaResult directly.
        return ((ChannelListLoader4) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Collects the agenda topics (keyed by category name) and a display label for each one.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed back in is a failure result, before any work is done.
        ResultKt.throwOnFailure(obj);
        ChannelBundle channelBundle = MainDialogs.loadChannelGroups(this.repository.sync);
        List list = SportsSchedule.categories;
        // Default matches are assigned to the bundle items before those items are read below, so
        // that the assignment can affect their cached info.
        if (!SportsSchedule.defaultSignals.isEmpty()) {
            SportsSchedule.assignDefaultMatches(channelBundle.items);
        }
        // The insertion order is signals first, then default signals. Putting a key that is
        // already present replaces its value but keeps its original position.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = SportsSchedule.signals.iterator();
        while (it.hasNext()) {
            Category7 teamInfo = (Category7) it.next();
            // Signals with a start time of zero or less produce no game and get no entry.
            if (teamInfo.startTime > 0) {
                String name = teamInfo.id;
                List list2 = SportsSchedule.categories;
                // When two signals share an id, the one met later overwrites the earlier game.
                linkedHashMap.put(name, SportsSchedule.createGame(teamInfo, EmptyList.INSTANCE, teamInfo.league));
            }
        }
        List list3 = SportsSchedule.categories;
        List<Category7> defaultSignals = SportsSchedule.defaultSignals;
        for (Category7 teamInfo2 : defaultSignals) {
            if (teamInfo2.startTime > 0) {
                String name2 = teamInfo2.id;
                List list4 = SportsSchedule.categories;
                linkedHashMap.put(name2, SportsSchedule.createGame(teamInfo2, EmptyList.INSTANCE, teamInfo2.league));
            }
        }
        ArrayList arrayList = new ArrayList();
        Iterator it2 = channelBundle.items.iterator();
        while (it2.hasNext()) {
            Topic topic = (Topic) it2.next();
            Category7 teamInfo3 = topic.cachedInfo;
            String str = teamInfo3 != null ? teamInfo3.id : null;
            if (str != null) {
                // A bundle topic whose cached info has an id overwrites any generated game with
                // that id and takes its slot. For example, a game for signal "x" is replaced by
                // the bundle topic for "x".
                linkedHashMap.put(str, topic);
            } else if (topic.lastUpdate > 0) {
                arrayList.add(topic);
            }
        }
        Iterable iterable = channelBundle.channels;
        // Collects the stream ids that already appear in the bundle's channels, for the exclusion
        // test below.
        HashSet hashSet = new HashSet();
        for (LiveStream liveStream : (Iterable<LiveStream>) iterable) {
            long liveStreamId = liveStream.getStreamId();
            hashSet.add(new Long(liveStreamId));
        }
        Iterable iterable2 = this.repository.getStreams();
        ArrayList arrayList2 = new ArrayList();
        // Keeps the repository streams that are missing from the bundle. For example, repository
        // ids 1, 2, 3 with bundle id 2 leave streams 1 and 3.
        for (Object obj2 : iterable2) {
            Object obj3 = obj2;
            long liveStreamId2 = ((LiveStream) obj3).getStreamId();
            if (!hashSet.contains(new Long(liveStreamId2))) {
                arrayList2.add(obj3);
            }
        }
        ChannelFilter channelFilter = new ChannelFilter(arrayList2);
        Collection collectionValues = linkedHashMap.values();
        Intrinsics.checkNotNullExpressionValue(collectionValues, "<get-values>(...)");
        ArrayList topics = (ArrayList) CollectionsKt.plus(collectionValues, arrayList);
        HashMap hashMap = new HashMap();
        Iterator it3 = topics.iterator();
        while (it3.hasNext()) {
            Topic topic2 = (Topic) it3.next();
            Category7 teamInfo4 = topic2.cachedInfo;
            Pair2 pair;
            // The category name is the first value of the first pair that the filter returns for
            // the topic's info with argument 1. It is null when there is no info or no match.
            String categoryName = (teamInfo4 == null || (pair = (Pair2) CollectionsKt.firstOrNull(channelFilter.filter(teamInfo4, 1))) == null) ? null : (String) pair.first;
            // Label priority is the category name, then the localized events text if the topic has
            // signals, then the info's first label, and otherwise an empty string.
            String label = categoryName != null ? "".concat(categoryName) : !topic2.signals.isEmpty() ? Intrinsics.stringPlus("", this.agendaPage.getString(R.string.eo_en_eventos)) : (teamInfo4 == null || teamInfo4.labels.isEmpty()) ? "" : (String) CollectionsKt.first(teamInfo4.labels);
            // Topics that share a key keep only the label of the last one processed.
            hashMap.put(topic2.key(), label);
        }
        return new AgendaResult(CollectionsKt.toList(topics), hashMap);
    }
}
