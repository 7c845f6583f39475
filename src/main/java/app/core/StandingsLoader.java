/*
 * Coroutine body that returns standings for one league id, built from a JSON reply and stored in
 * MatchUtils.sectionCache as a Pair of a millisecond timestamp and the result, keyed by that id. A
 * fresh cache entry is served at once. Otherwise the reply's groups of rows are turned into
 * StandingsGroup and PlayerEntry objects inside a NamedList5, and groups without rows are dropped.
 * The result is cached only when some group remains. When the fetch fails, reports not ok or
 * leaves no groups, any cached entry is returned whatever its age, and null only when nothing is
 * cached.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.ranges.RangesKt;

public final class StandingsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The league id is both the query parameter and the cache key, and create copies it into each
     * new instance.
     */
    public final String $leagueId;

    public StandingsLoader(String str, Continuation continuation) {
        super(2, continuation);
        this.$leagueId = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new StandingsLoader(this.$leagueId, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StandingsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        ConcurrentHashMap concurrentHashMap = MatchUtils.sectionCache;
        Pair pair = (Pair) concurrentHashMap.get(this.$leagueId);
        // A cached entry is reused for 30 minutes.
        if (pair != null) {
            // A stale entry is only ignored here, not removed from the map, so it stays available
            // as the fallback further down.
            if (System.currentTimeMillis() - ((Number) pair.getFirst()).longValue() >= 1800000) {
                pair = null;
            }
            if (pair != null) {
                return pair.getSecond();
            }
        }
        String str = this.$leagueId;
        JSONObject fetchJson = MatchUtils.fetchJson("/api/posiciones?liga=" + str);
        // optBoolean gives false for a missing ok key, so such a reply is treated like a failed
        // fetch.
        if (fetchJson != null && !fetchJson.optBoolean("ok")) {
            fetchJson = null;
        }
        if (fetchJson != null) {
            JSONArray jSONArray = fetchJson.optJSONArray("grupos");
            // A missing grupos array becomes an empty one, which ends in an empty result and the
            // cache fallback, not an exception.
            if (jSONArray == null) {
                jSONArray = new JSONArray();
            }
            // The league field falls back to the requested id; optString with no fallback gives an
            // empty string, not null, for a missing key, so these checks pass.
            String optString = fetchJson.optString("liga", str);
            Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
            String optString2 = fetchJson.optString("nombre");
            Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
            IntRange groupRange = RangesKt.until(0, jSONArray.length());
            ArrayList arrayList = new ArrayList();
            IntIterator it = groupRange.iterator();
            while (it.hasNext()) {
                // optJSONObject returns null for entries that are not objects, so such groups are
                // skipped and the rest keep their order.
                JSONObject optJSONObject = jSONArray.optJSONObject(it.nextInt());
                if (optJSONObject != null) {
                    arrayList.add(optJSONObject);
                }
            }
            // The size hint only presizes the list; one StandingsGroup is built for each collected
            // group object, in reply order.
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                JSONObject jSONObject = (JSONObject) it2.next();
                JSONArray jSONArray2 = jSONObject.optJSONArray("filas");
                if (jSONArray2 == null) {
                    jSONArray2 = new JSONArray();
                }
                String optString3 = jSONObject.optString("nombre");
                Intrinsics.checkNotNullExpressionValue(optString3, "optString(...)");
                List sports = MatchUtils.SPORTS;
                // The group's cols array becomes its column list, and further down each row's v
                // array becomes that row's values, both through MatchUtils.toStringList.
                List stringList = MatchUtils.toStringList(jSONObject.optJSONArray("cols"));
                IntRange rowRange = RangesKt.until(0, jSONArray2.length());
                ArrayList arrayList3 = new ArrayList();
                IntIterator it3 = rowRange.iterator();
                while (it3.hasNext()) {
                    // Row entries that are not objects are skipped the same way as groups.
                    JSONObject optJSONObject2 = jSONArray2.optJSONObject(it3.nextInt());
                    if (optJSONObject2 != null) {
                        arrayList3.add(optJSONObject2);
                    }
                }
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
                Iterator it4 = arrayList3.iterator();
                while (it4.hasNext()) {
                    JSONObject jSONObject2 = (JSONObject) it4.next();
                    String optString4 = jSONObject2.optString("pos");
                    Intrinsics.checkNotNullExpressionValue(optString4, "optString(...)");
                    String optString5 = jSONObject2.optString("equipo");
                    Intrinsics.checkNotNullExpressionValue(optString5, "optString(...)");
                    String optString6 = jSONObject2.optString("corto");
                    Intrinsics.checkNotNullExpressionValue(optString6, "optString(...)");
                    String optString7 = jSONObject2.optString("abrev");
                    Intrinsics.checkNotNullExpressionValue(optString7, "optString(...)");
                    String optString8 = jSONObject2.optString("logo");
                    Intrinsics.checkNotNullExpressionValue(optString8, "optString(...)");
                    List sports2 = MatchUtils.SPORTS;
                    // The pos, equipo, corto, abrev and logo fields go to PlayerEntry in this
                    // order, so a change to its parameter order must be made here too.
                    arrayList4.add(new PlayerEntry(optString4, optString5, optString6, optString7, optString8, MatchUtils.toStringList(jSONObject2.optJSONArray("v"))));
                }
                arrayList2.add(new StandingsGroup(optString3, stringList, arrayList4));
            }
            ArrayList arrayList5 = new ArrayList();
            for (Object obj3 : arrayList2) {
                // Groups with no rows are dropped; a reply with groups of 20, 0 and 18 rows yields
                // two groups.
                if (!((StandingsGroup) obj3).players.isEmpty()) {
                    arrayList5.add(obj3);
                }
            }
            obj2 = new NamedList5(optString, optString2, arrayList5);
            if (!arrayList5.isEmpty()) {
                // The current time is stored with the result, replacing any older entry for this
                // id and restarting its age.
                MatchUtils.sectionCache.put(this.$leagueId, new Pair(new Long(System.currentTimeMillis()), obj2));
            }
            // An empty result is discarded, so the caller gets the cached entry, if any, instead
            // of a list with no groups.
            if (!(!arrayList5.isEmpty())) {
                obj2 = null;
            }
            if (obj2 == null) {
                // This lookup only runs when nothing was put above, so the map holds an older
                // entry, possibly stale, or none.
                ConcurrentHashMap concurrentHashMap2 = MatchUtils.sectionCache;
                String str2 = this.$leagueId;
                Pair pair2 = (Pair) concurrentHashMap2.get(str2);
                if (pair2 != null) {
                    obj2 = pair2.getSecond();
                } else {
                    obj2 = null;
                }
            }
            return obj2;
        }
        // Reached when the fetch gave null or a reply that was not ok; the cached entry is
        // returned whatever its age.
        Pair pair3 = (Pair) MatchUtils.sectionCache.get(this.$leagueId);
        return pair3 != null ? pair3.getSecond() : null;
    }
}
