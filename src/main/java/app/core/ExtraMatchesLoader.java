/*
 * Refreshes the shared MatchUtils.leagueByKey map from the "/api/partidos_extra" endpoint, written
 * as a coroutine body that runs straight through without suspending. A call within
 * minIntervalMillis of MatchUtils.lastUpdate returns FALSE without fetching. Otherwise the
 * response's "x" object is walked key by key, each object value becomes a Scoreboard with its goal
 * list, and the new map replaces the old one, returning TRUE. A failed fetch or a missing "x"
 * keeps the old map and returns FALSE.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class ExtraMatchesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver handed to create; invokeSuspend reads it back as the CoroutineScope.
     */
    public Object L$0;
    /**
     * Least time in milliseconds between two fetches; half of it is the retry delay after a
     * failure.
     */
    public final long $minIntervalMillis;

    public ExtraMatchesLoader(long j, Continuation continuation) {
        super(2, continuation);
        this.$minIntervalMillis = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance that carries the same interval and the given receiver.
        ExtraMatchesLoader extraMatchesLoader = new ExtraMatchesLoader(this.$minIntervalMillis, continuation);
        extraMatchesLoader.L$0 = obj;
        return extraMatchesLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds an instance for the scope and runs it at once with Unit as the resume value; the
        // result is the Boolean from invokeSuspend.
        return ((ExtraMatchesLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        long currentTimeMillis = System.currentTimeMillis();
        long j = MatchUtils.lastUpdate;
        long j2 = this.$minIntervalMillis;
        // Throttle: with lastUpdate 10000, interval 30000 and now 25000, the gap of 15000 is below
        // the interval, so nothing is fetched.
        if (currentTimeMillis - j < j2) {
            return Boolean.FALSE;
        }
        List sports = MatchUtils.SPORTS;
        // The timestamp is set before the fetch, so calls arriving while it runs already see a
        // fresh lastUpdate and return early.
        MatchUtils.lastUpdate = System.currentTimeMillis();
        JSONObject jSONObjectFetchJson = MatchUtils.fetchJson("/api/partidos_extra");
        JSONObject jSONObjectOptJSONObject = jSONObjectFetchJson != null ? jSONObjectFetchJson.optJSONObject("x") : null;
        // With a 30000 ms interval, a failure at time T leaves lastUpdate at T - 15000, allowing
        // the next attempt from T + 15000.
        if (jSONObjectOptJSONObject == null) {
            // back off only half the interval after a failed fetch
            MatchUtils.lastUpdate -= j2 / 2;
            return Boolean.FALSE;
        }
        // Twice the key count as capacity keeps the map from resizing under the default load
        // factor.
        HashMap map = new HashMap(jSONObjectOptJSONObject.length() * 2);
        Iterator<String> itKeys = jSONObjectOptJSONObject.keys();
        Intrinsics.checkNotNullExpressionValue(itKeys, "keys(...)");
        while (itKeys.hasNext()) {
            String next = itKeys.next();
            JSONObject jSONObjectOptJSONObject2 = jSONObjectOptJSONObject.optJSONObject(next);
            // Keys whose value is not a JSON object are skipped and get no entry.
            if (jSONObjectOptJSONObject2 == null) {
                continue;
            }
            JSONArray jSONArrayOptJSONArray = jSONObjectOptJSONObject2.optJSONArray("goles");
            Intrinsics.checkNotNull(next);
            // optString yields an empty string for a missing key, so every string field passed to
            // Scoreboard is non-null.
            String strOptString = jSONObjectOptJSONObject2.optString("rl");
            Intrinsics.checkNotNullExpressionValue(strOptString, "optString(...)");
            String strOptString2 = jSONObjectOptJSONObject2.optString("rv");
            Intrinsics.checkNotNullExpressionValue(strOptString2, "optString(...)");
            List sports2 = MatchUtils.SPORTS;
            List string_list = MatchUtils.toStringList(jSONObjectOptJSONObject2.optJSONArray("lanz"));
            String strOptString3 = jSONObjectOptJSONObject2.optString("ciudad");
            Intrinsics.checkNotNullExpressionValue(strOptString3, "optString(...)");
            JSONArray jSONArrayOptJSONArray2 = jSONObjectOptJSONObject2.optJSONArray("bases");
            ArrayList arrayList3;
            // When the array is present, the list always has exactly three entries for indexes 0
            // to 2. An entry is TRUE only when the value there is the number 1, so missing or
            // other values give FALSE; [1, 0] gives TRUE, FALSE, FALSE. An absent array gives
            // null.
            if (jSONArrayOptJSONArray2 != null) {
                IntRange intRange = RangesKt.until(0, 3);
                arrayList3 = new ArrayList(CollectionHelpers.sizeOrDefault(intRange, 10));
                IntIterator it2 = intRange.iterator();
                while (it2.hasNext()) {
                    if (jSONArrayOptJSONArray2.optInt(it2.nextInt()) == 1) {
                        arrayList3.add(Boolean.TRUE);
                    } else {
                        arrayList3.add(Boolean.FALSE);
                    }
                }
            } else {
                arrayList3 = null;
            }
            // Null when the key is absent, which keeps a missing count apart from a real 0.
            Integer numValueOf = jSONObjectOptJSONObject2.has("outs") ? new Integer(jSONObjectOptJSONObject2.optInt("outs")) : null;
            String strOptString4 = jSONObjectOptJSONObject2.optString("bat");
            Intrinsics.checkNotNullExpressionValue(strOptString4, "optString(...)");
            String strOptString5 = jSONObjectOptJSONObject2.optString("pit");
            Intrinsics.checkNotNullExpressionValue(strOptString5, "optString(...)");
            String strOptString6 = jSONObjectOptJSONObject2.optString("dd");
            Intrinsics.checkNotNullExpressionValue(strOptString6, "optString(...)");
            String strOptString7 = jSONObjectOptJSONObject2.optString("bal");
            Intrinsics.checkNotNullExpressionValue(strOptString7, "optString(...)");
            ArrayList goalList;
            // Goal elements that are not JSON objects are dropped first; each one left becomes a
            // GoalEvent built from its four string fields in the order shown.
            if (jSONArrayOptJSONArray != null) {
                IntRange intRange2 = RangesKt.until(0, jSONArrayOptJSONArray.length());
                ArrayList arrayList5 = new ArrayList();
                IntIterator it3 = intRange2.iterator();
                while (it3.hasNext()) {
                    JSONObject jSONObjectOptJSONObject3 = jSONArrayOptJSONArray.optJSONObject(it3.nextInt());
                    if (jSONObjectOptJSONObject3 != null) {
                        arrayList5.add(jSONObjectOptJSONObject3);
                    }
                }
                ArrayList arrayList6 = new ArrayList(CollectionHelpers.sizeOrDefault(arrayList5, 10));
                Iterator it4 = arrayList5.iterator();
                while (it4.hasNext()) {
                    JSONObject jSONObject = (JSONObject) it4.next();
                    String strOptString8 = jSONObject.optString("m");
                    Intrinsics.checkNotNullExpressionValue(strOptString8, "optString(...)");
                    String strOptString9 = jSONObject.optString("a");
                    Intrinsics.checkNotNullExpressionValue(strOptString9, "optString(...)");
                    String strOptString10 = jSONObject.optString("l");
                    Intrinsics.checkNotNullExpressionValue(strOptString10, "optString(...)");
                    String strOptString11 = jSONObject.optString("t");
                    Intrinsics.checkNotNullExpressionValue(strOptString11, "optString(...)");
                    arrayList6.add(new GoalEvent(strOptString8, strOptString9, strOptString10, strOptString11));
                }
                goalList = arrayList6;
            } else {
                goalList = null;
            }
            // An absent goal array becomes an empty list, so the Scoreboard's goal list is never
            // null.
            List goals = goalList == null ? EmptyList.INSTANCE : goalList;
            map.put(next, new Scoreboard(strOptString, strOptString2, string_list, strOptString3, arrayList3, numValueOf, strOptString4, strOptString5, strOptString6, strOptString7, goals));
        }
        List sports3 = MatchUtils.SPORTS;
        // The map is replaced whole, so matches missing from this response drop out of the shared
        // data.
        MatchUtils.leagueByKey = map;
        return Boolean.TRUE;
    }
}
