/*
 * Coroutine body that pairs scheduled events with the best matching live stream and returns a
 * HashMap from event to stream. For each event it splits the title into two team keys and reads a
 * league from the subtitle. It narrows the streams by league or group, then scores each remaining
 * stream by team overlap and by how close its start is to the event's clock time. Events with
 * fewer than two teams or no qualifying stream get no entry. It runs straight through with no
 * suspension, and create rebuilds it with the same activity and lists for each continuation.
 */
package app.core;

import com.lantatix.canales.EventosActivity;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.MatchResult;

public final class EventStreamMatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Events to match, read as ChannelEntry3 items; their title, subtitle, group and id drive the
     * matching.
     */
    public final List events;
    /**
     * Candidate streams, read as TrackInfo2 items with group, league, away, home and startTime.
     */
    public final List streams;
    public final EventosActivity activity;

    public EventStreamMatcher(EventosActivity activity, List list, List list2, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.events = list;
        this.streams = list2;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EventStreamMatcher(this.activity, this.events, this.streams, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((EventStreamMatcher) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        List list = EventosActivity.streams;
        this.activity.getClass();
        HashMap hashMap = new HashMap();
        for (ChannelEntry3 channelEntry3 : (List<ChannelEntry3>) this.events) {
            // The split has a limit of 2, so it gives at most two parts and any further separator
            // stays inside the second part; each part is normalised with
            // StreamFactory.normalizeKey.
            Iterable h = EventosActivity.versusRegex.split(channelEntry3.title, 2);
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(h, 10));
            Iterator it = h.iterator();
            while (it.hasNext()) {
                List list2 = EventosActivity.streams;
                arrayList.add(StreamFactory.normalizeKey((String) it.next()));
            }
            List list3 = (List) arrayList;
            // A title without a versus separator yields one part, and that event is skipped.
            if (list3.size() >= 2) {
                Object league;
                String str2;
                String normalizeName2 = StreamFactory.normalizeName(channelEntry3.subtitle);
                // The first league in this order whose name occurs in the normalised subtitle
                // wins, compared case-sensitively. WNBA is tested before NBA, so a WNBA subtitle
                // is not taken as NBA. If no name occurs, str2 stays null.
                String[] strArr = new String[]{"LIDOM", "MLB", "WNBA", "NBA", "NFL", "NHL", "MLS", "UFC", "LIGA MX", "NCAA"};
                Iterator it2 = CollectionsKt.listOf(strArr).iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        str2 = null;
                        break;
                    }
                    league = it2.next();
                    if (StringsKt.contains(normalizeName2, (String) league, false)) {
                        str2 = (String) league;
                        break;
                    }
                }
                ArrayList<TrackInfo2> arrayList2 = new ArrayList();
                for (TrackInfo2 tagInfo2 : (List<TrackInfo2>) this.streams) {
                    boolean z;
                    // Without a league every stream qualifies, except that streams in group rd are
                    // kept only for events that are themselves in group rd.
                    if (str2 == null) {
                        if (!Intrinsics.areEqual(tagInfo2.group, "rd") || Intrinsics.areEqual(channelEntry3.group, "rd")) {
                            z = true;
                        } else {
                            z = false;
                        }
                        if (z) {
                            arrayList2.add(tagInfo2);
                        }
                    } else if (str2.equals("LIDOM")) {
                        // LIDOM keeps only streams in group rd, whatever their league.
                        if (Intrinsics.areEqual(tagInfo2.group, "rd")) {
                            arrayList2.add(tagInfo2);
                        }
                    } else if (!str2.equals("NCAA")) {
                        // Any league other than LIDOM and NCAA needs the stream's league,
                        // upper-cased with the root locale, to equal it exactly.
                        String upperCase = tagInfo2.league.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                        if (upperCase.equals(str2)) {
                            arrayList2.add(tagInfo2);
                        }
                    } else {
                        // NCAA accepts any stream league that starts with NCAA once upper-cased,
                        // so NCAAB matches as well.
                        String upperCase2 = tagInfo2.league.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
                        if (StringsKt.startsWith(upperCase2, "NCAA", false)) {
                            arrayList2.add(tagInfo2);
                        }
                    }
                }
                Object obj2 = list3.get(0);
                Object obj3 = list3.get(1);
                String str3 = (String) obj2;
                String str4 = (String) obj3;
                Iterable arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                for (TrackInfo2 trackInfo22 : arrayList2) {
                    int intValue;
                    // Score 2 when both teams match the away and home sources in either order, 1
                    // when any single one of the four pairings matches, otherwise 0.
                    if (EventosActivity.matchesTeam(str3, trackInfo22.away.source) && EventosActivity.matchesTeam(str4, trackInfo22.home.source)) {
                        intValue = 2;
                    } else if (EventosActivity.matchesTeam(str3, trackInfo22.home.source) && EventosActivity.matchesTeam(str4, trackInfo22.away.source)) {
                        intValue = 2;
                    } else if (EventosActivity.matchesTeam(str3, trackInfo22.away.source) || EventosActivity.matchesTeam(str3, trackInfo22.home.source) || EventosActivity.matchesTeam(str4, trackInfo22.away.source) || EventosActivity.matchesTeam(str4, trackInfo22.home.source)) {
                        intValue = 1;
                    } else {
                        intValue = 0;
                    }
                    Integer valueOf = Integer.valueOf(intValue);
                    long longValue;
                    // The event id carries its clock time. When the id is null or timeRegex finds
                    // nothing, the distance is 0, so a one-team match then passes the time filter.
                    String time = channelEntry3.id;
                    if (time != null) {
                        MatchResult groups = EventosActivity.timeRegex.find(time, 0);
                        if (groups != null) {
                            // Group 1 is the hour, group 2 the minutes and group 3 a marker. With
                            // p, 12 is added to the hour mod 12. An empty marker keeps the raw
                            // hour as 24-hour time, and any other marker keeps the hour mod 12, so
                            // 12 becomes 0. Example: 8, 30 and p give 20:30.
                            int hour = Integer.parseInt((String) ((List) groups.getGroupValues()).get(1)) % 12;
                            if (StringsKt.equals((String) ((List) groups.getGroupValues()).get(3), "p", true)) {
                                hour += 12;
                            } else if (((CharSequence) ((List) groups.getGroupValues()).get(3)).length() == 0) {
                                hour = Integer.parseInt((String) ((List) groups.getGroupValues()).get(1));
                            }
                            // The parsed time is set on today's date in the America/New_York zone;
                            // fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND.
                            Calendar instance = Calendar.getInstance(java.util.TimeZone.getTimeZone("America/New_York"));
                            instance.set(11, hour);
                            instance.set(12, Integer.parseInt((String) ((List) groups.getGroupValues()).get(2)));
                            instance.set(13, 0);
                            long timeInMillis = instance.getTimeInMillis();
                            // Minutes from the event time to the stream start, truncated toward
                            // zero by the integer division.
                            long diffMinutes = (trackInfo22.startTime - timeInMillis) / ((long) 60000);
                            // smallest distance in minutes, also trying the previous and the next day
                            Iterator candidates = CollectionsKt.listOf(new Long[]{diffMinutes, diffMinutes - ((long) 1440), diffMinutes + ((long) 1440)}).iterator();
                            if (!candidates.hasNext()) {
                                throw new NoSuchElementException();
                            }
                            // Example: a stream starting 1430 minutes after today's event time
                            // gives candidates 1430, -10 and 2870, so the distance is 10.
                            longValue = Math.abs(((Number) candidates.next()).longValue());
                            while (candidates.hasNext()) {
                                long abs = Math.abs(((Number) candidates.next()).longValue());
                                if (longValue > abs) {
                                    longValue = abs;
                                }
                            }
                        } else {
                            longValue = 0;
                        }
                    } else {
                        longValue = 0;
                    }
                    ((List) arrayList3).add(new Triple(trackInfo22, valueOf, Long.valueOf(longValue)));
                }
                ArrayList arrayList4 = new ArrayList();
                for (Object next : arrayList3) {
                    // Every two-team match is kept, a one-team match only within 45 minutes, and
                    // score 0 is always dropped.
                    if (((Number) ((Triple) next).second).intValue() == 2 || (((Number) ((Triple) next).second).intValue() == 1 && ((Number) ((Triple) next).third).longValue() <= 45)) {
                        arrayList4.add(next);
                    }
                }
                // The survivors are ordered by the two LambdaMapper keys in turn, and the first
                // one becomes the event's match; if none survive, the event gets no entry.
                Triple triple = (Triple) CollectionsKt.firstOrNull(CollectionsKt.sortedWith(arrayList4, ComparisonsKt.compareBy(LambdaMapper.NEGATE_INT, LambdaMapper.COMPARABLE_VALUE)));
                if (!(triple == null || ((TrackInfo2) triple.first) == null)) {
                    // An event equal to one already in the map replaces that earlier entry.
                    hashMap.put(channelEntry3, triple.first);
                }
            }
        }
        return hashMap;
    }
}
