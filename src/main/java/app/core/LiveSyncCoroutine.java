/*
 * Attaches live streams and schedule data to each match in groups. First, every stream name is
 * normalized once. For each match, streams are kept if they hit both a home alias and an away
 * alias, or if they hit any key. These are deduplicated by stream id and capped at 10 in
 * match.channels. Then today's default signals are paired with one "away vs home" topic per match
 * through SportsSchedule.matchGames. When a topic gets cachedInfo, the match at the same position
 * gets extras and pendingChannels. All results are written into the shared Match objects in place,
 * and the body never suspends.
 */
package app.core;

import com.lantatix.canales.DeportesActivity;
import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Holds the four inputs captured when the coroutine was built. The matches in groups are mutated,
 * not copied, so callers see the results through their own references.
 */
public final class LiveSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeportesActivity activity;
    public final List groups;
    public final ChannelFilter resolver;
    public final List streams;

    /**
     * The arity 2 passed to super matches the two arguments (scope and continuation) that invoke
     * receives.
     */
    public LiveSyncCoroutine(List list, List list2, DeportesActivity deportesActivity, ChannelFilter channelFilter, Continuation continuation) {
        super(2, continuation);
        this.streams = list;
        this.groups = list2;
        this.activity = deportesActivity;
        this.resolver = channelFilter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each new continuation gets a fresh instance that shares the same lists, activity and
        // resolver.
        return new LiveSyncCoroutine(this.streams, this.groups, this.activity, this.resolver, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        LiveSyncCoroutine liveSyncCoroutine = (LiveSyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is dropped and Unit is returned. The body has no
        // suspension point, so all work finishes inside this call.
        liveSyncCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in result is rethrown before any match is touched.
        ResultKt.throwOnFailure(result);
        List list = this.streams;
        DeportesActivity deportesActivity = this.activity;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            LiveStream liveStream = (LiveStream) it.next();
            String name = liveStream.getName();
            int index = DeportesActivity.DEFAULT_INDEX;
            deportesActivity.getClass();
            // Pairs each stream with its normalized name. The loops below then compare every match
            // against the same precomputed strings, and the pair still carries the original stream
            // for the final list.
            arrayList.add(new Pair2(liveStream, DeportesActivity.normalizeName(name)));
        }
        Iterable<Match> iterable = this.groups;
        DeportesActivity deportesActivity2 = this.activity;
        for (Match match : iterable) {
            List list2 = match.homeAliases;
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                // Each home alias becomes a matcher pair. matchesTeam later tests these pairs
                // against a normalized stream name. The away and key lists below are built the
                // same way.
                arrayList2.add(DeportesActivity.createTeamMatcher(deportesActivity2, (String) it2.next()));
            }
            List list3 = match.awayAliases;
            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
            Iterator it3 = list3.iterator();
            while (it3.hasNext()) {
                arrayList3.add(DeportesActivity.createTeamMatcher(deportesActivity2, (String) it3.next()));
            }
            List list4 = match.keys;
            ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list4, 10));
            Iterator it4 = list4.iterator();
            while (it4.hasNext()) {
                arrayList4.add(DeportesActivity.createTeamMatcher(deportesActivity2, (String) it4.next()));
            }
            // Streams whose name matches both a home alias and an away alias
            ArrayList arrayList5 = new ArrayList();
            for (Object obj2 : arrayList) {
                String str = (String) ((Pair2) obj2).second;
                Iterator it5 = arrayList2.iterator();
                while (it5.hasNext()) {
                    // Once the first home alias hits, only the away aliases are checked, and the
                    // outer loop then stops either way. A stream is added only if some away alias
                    // also hits. A stream that hits no home alias is never added.
                    if (DeportesActivity.matchesTeam(deportesActivity2, str, (Pair2) it5.next())) {
                        Iterator it6 = arrayList3.iterator();
                        while (it6.hasNext()) {
                            if (DeportesActivity.matchesTeam(deportesActivity2, str, (Pair2) it6.next())) {
                                arrayList5.add(obj2);
                                break;
                            }
                        }
                        break;
                    }
                }
            }
            // Streams whose name matches any of the match keys
            ArrayList arrayList7 = new ArrayList();
            for (Object obj4 : arrayList) {
                String str2 = (String) ((Pair2) obj4).second;
                Iterator it7 = arrayList4.iterator();
                while (it7.hasNext()) {
                    // A stream joins this list as soon as any one key matcher accepts its name.
                    // Further keys are skipped.
                    if (DeportesActivity.matchesTeam(deportesActivity2, str2, (Pair2) it7.next())) {
                        arrayList7.add(obj4);
                        break;
                    }
                }
            }
            // Both-team hits come first, so they take the front places in the capped list. A
            // stream found by both tests appears twice here until the id filter below.
            ArrayList combined = (ArrayList) CollectionsKt.plus(arrayList5, arrayList7);
            ArrayList arrayList8 = new ArrayList(CollectionsKt.collectionSizeOrDefault(combined, 10));
            Iterator it8 = combined.iterator();
            while (it8.hasNext()) {
                arrayList8.add((LiveStream) ((Pair2) it8.next()).first);
            }
            HashSet hashSet = new HashSet();
            ArrayList arrayList9 = new ArrayList();
            for (Object obj5 : arrayList8) {
                // Keeps a stream only when addLongIfAbsent accepts its id against the per-match
                // hashSet. Later duplicates, such as a stream found by both tests, are dropped and
                // the first-seen order is kept.
                if (UiHelpers.addLongIfAbsent(((LiveStream) obj5).getStreamId(), hashSet)) {
                    arrayList9.add(obj5);
                }
            }
            // For example, 7 both-team hits plus 6 key hits with 3 shared ids give 10 unique
            // streams, and all are kept. With 14 unique streams, only the first 10 remain.
            match.channels = CollectionsKt.take(arrayList9, 10);
        }
        List list5 = SportsSchedule.categories;
        Iterable iterable2 = SportsSchedule.defaultSignals;
        ArrayList arrayList10 = new ArrayList();
        for (Object obj6 : iterable2) {
            Category7 teamInfo = (Category7) obj6;
            // A startTime of 0 or less is skipped. Only signals that daysFromToday reports as 0
            // days from today go on to matching.
            if (teamInfo.startTime > 0) {
                SportsHelper sportsHelper = SportsHelper.INSTANCE;
                if (SportsHelper.INSTANCE.daysFromToday(teamInfo.startTime) == 0) {
                    arrayList10.add(obj6);
                }
            }
        }
        ArrayList arrayList11 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Match match2 : iterable) {
            // Builds one topic per match in groups order, titled away team first. For example,
            // home "A" and away "B" give "B vs A". Position i therefore links topic i back to
            // match i below.
            arrayList11.add(new Topic(null, StringUtils3.concat(match2.awayTeam, " vs ", match2.homeTeam), "", EmptyList.INSTANCE, null, null, 48));
        }
        List list6 = SportsSchedule.categories;
        // After this call, each topic's cachedInfo is read by position to find the signal tied to
        // that match.
        SportsSchedule.matchGames(arrayList11, arrayList10);
        Iterable iterable3 = this.groups;
        ChannelFilter channelFilter = this.resolver;
        int i = 0;
        for (Object obj7 : iterable3) {
            int i2 = i + 1;
            // The index only goes negative on int overflow. In that case throwIndexOverflow raises
            // an error instead of reading a wrong topic.
            if (i >= 0) {
                Match match3 = (Match) obj7;
                List list7 = null;
                Category7 teamInfo2 = ((Topic) arrayList11.get(i)).cachedInfo;
                // A topic with no cachedInfo leaves that match's extras and pendingChannels as
                // they were.
                if (teamInfo2 != null) {
                    match3.extras = teamInfo2;
                    if (channelFilter != null) {
                        list7 = channelFilter.channelsFor(teamInfo2, 6); // kotlin Pairs, as DeportesContentLoader reads them
                    }
                    // With no resolver, or a null result from it, the match gets an empty list
                    // rather than null.
                    if (list7 == null) {
                        list7 = EmptyList.INSTANCE;
                    }
                    match3.pendingChannels = list7;
                }
                i = i2;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // The coroutine's result is always Unit, and every output lives in the mutated matches.
        return Unit.INSTANCE;
    }
}
