/*
 * Runs as a coroutine body that loads the detail record for one channel id from the /api/ficha
 * endpoint through MatchUtils.fetchJson. It parses the reply into a ConfigSnapshot and stores the
 * outcome in the shared MatchUtils.matchById cache, keyed by that id; each entry carries the store
 * time and the region given to the constructor. When the fetch yields null, the previous snapshot,
 * if any, is kept and re-stamped. When the reply lacks ok or fails to parse, null is cached. The
 * snapshot, or null, is the coroutine's result.
 */
package app.core;


import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

/**
 * Suspend lambda with two parameters; create and invoke build a fresh copy for each run, so
 * channelId and region are the only state carried across runs.
 */
public final class FichaLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String channelId;
    public final String region;

    public FichaLoader(String channelId, String region, Continuation continuation) {
        super(2, continuation);
        this.channelId = channelId;
        this.region = region;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FichaLoader(this.channelId, this.region, continuation);
    }

    /**
     * The first argument must be a CoroutineScope or the cast throws; the scope itself is never
     * read by the body.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FichaLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ConfigSnapshot configSnapshot;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            AppUiUtils.rethrowFailure(obj);
            ConcurrentHashMap concurrentHashMap = MatchUtils.matchById;
            String str = this.channelId;
            // The cached snapshot, if any, is read before the request so that it can be reused
            // when the fetch returns nothing.
            CacheEntry4 cacheEntry42 = (CacheEntry4) concurrentHashMap.get(str);
            if (cacheEntry42 != null) {
                configSnapshot = cacheEntry42.value;
            } else {
                configSnapshot = null;
            }
            // The id is URL-encoded as UTF-8, so an id of a b is sent as a+b and an ampersand in
            // the id cannot split the query.
            JSONObject fetchJson = MatchUtils.fetchJson("/api/ficha?id=" + URLEncoder.encode(str, "UTF-8"));
            String str2 = this.region;
            // With no response, the old snapshot, possibly null, is written back with the current
            // time; unlike the store below, this one skips the 300-entry size check.
            if (fetchJson == null) {
                long sequenceNumber = System.currentTimeMillis();
                concurrentHashMap.put(str, new CacheEntry4(sequenceNumber, configSnapshot, str2));
                return configSnapshot;
            }
            // Stays null unless the reply has ok set to true and every parsing step below
            // completes.
            ConfigSnapshot configSnapshot2 = null;
            try {
                if (fetchJson.optBoolean("ok")) {
                    // Missing fil, comp and gr members are replaced by empty values, so the loops
                    // below simply run zero times.
                    JSONObject optJSONObject = fetchJson.optJSONObject("fil");
                    if (optJSONObject == null) {
                        optJSONObject = new JSONObject();
                    }
                    JSONArray optJSONArray = fetchJson.optJSONArray("comp");
                    JSONArray jSONArray = optJSONArray == null ? new JSONArray() : optJSONArray;
                    JSONArray optJSONArray2 = fetchJson.optJSONArray("gr");
                    JSONArray jSONArray2 = optJSONArray2 == null ? new JSONArray() : optJSONArray2;
                    // optString yields an empty string when the key is absent, so dep and estado
                    // are never null.
                    String optString = fetchJson.optString("dep");
                    Intrinsics.checkNotNullExpressionValue((Object) optString, "optString(...)");
                    String optString2 = fetchJson.optString("estado");
                    Intrinsics.checkNotNullExpressionValue((Object) optString2, "optString(...)");
                    List stringList = MatchUtils.toStringList(fetchJson.optJSONArray("cols"));
                    List stringList2 = MatchUtils.toStringList(optJSONObject.optJSONArray("l"));
                    List stringList3 = MatchUtils.toStringList(optJSONObject.optJSONArray("v"));
                    // optInt gives 0 when fuertes is missing or not numeric.
                    int optInt = fetchJson.optInt("fuertes");
                    // Elements of comp that are not JSON objects make optJSONObject return null,
                    // so they are skipped rather than failing the parse.
                    IntRange until = RangesKt.until(0, jSONArray.length());
                    ArrayList arrayList = new ArrayList();
                    IntIterator it2 = until.iterator();
                    while (it2.hasNext()) {
                        JSONObject optJSONObject2 = jSONArray.optJSONObject(it2.nextInt());
                        if (optJSONObject2 != null) {
                            arrayList.add(optJSONObject2);
                        }
                    }
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                    Iterator it3 = arrayList.iterator();
                    while (it3.hasNext()) {
                        JSONObject jSONObject = (JSONObject) it3.next();
                        String optString3 = jSONObject.optString("k");
                        Intrinsics.checkNotNullExpressionValue((Object) optString3, "optString(...)");
                        String optString4 = jSONObject.optString("l");
                        Intrinsics.checkNotNullExpressionValue((Object) optString4, "optString(...)");
                        String optString5 = jSONObject.optString("v");
                        Intrinsics.checkNotNullExpressionValue((Object) optString5, "optString(...)");
                        // barra becomes true only for the value 1; a 0, a missing key or any other
                        // number gives false.
                        arrayList2.add(new ItemRow(optString3, optString4, optString5, jSONObject.optInt("barra") == 1));
                    }
                    IntRange until2 = RangesKt.until(0, jSONArray2.length());
                    ArrayList arrayList3 = new ArrayList();
                    IntIterator it4 = until2.iterator();
                    while (it4.hasNext()) {
                        JSONObject optJSONObject3 = jSONArray2.optJSONObject(it4.nextInt());
                        if (optJSONObject3 != null) {
                            arrayList3.add(optJSONObject3);
                        }
                    }
                    ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
                    Iterator it5 = arrayList3.iterator();
                    while (it5.hasNext()) {
                        JSONObject jSONObject2 = (JSONObject) it5.next();
                        // Each group lists its entries under v, and a missing v behaves as an
                        // empty group.
                        JSONArray optJSONArray3 = jSONObject2.optJSONArray("v");
                        if (optJSONArray3 == null) {
                            optJSONArray3 = new JSONArray();
                        }
                        String optString6 = jSONObject2.optString("k");
                        Intrinsics.checkNotNullExpressionValue((Object) optString6, "optString(...)");
                        IntRange until3 = RangesKt.until(0, optJSONArray3.length());
                        ArrayList arrayList5 = new ArrayList();
                        IntIterator it6 = until3.iterator();
                        while (it6.hasNext()) {
                            JSONObject optJSONObject4 = optJSONArray3.optJSONObject(it6.nextInt());
                            if (optJSONObject4 != null) {
                                arrayList5.add(optJSONObject4);
                            }
                        }
                        ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList5, 10));
                        Iterator it7 = arrayList5.iterator();
                        while (it7.hasNext()) {
                            JSONObject jSONObject3 = (JSONObject) it7.next();
                            String optString7 = jSONObject3.optString("s");
                            Intrinsics.checkNotNullExpressionValue((Object) optString7, "optString(...)");
                            String optString8 = jSONObject3.optString("t");
                            Intrinsics.checkNotNullExpressionValue((Object) optString8, "optString(...)");
                            arrayList6.add(new EventRow(optString7, optString8));
                        }
                        ArrayList arrayList7 = new ArrayList();
                        for (Object obj3 : arrayList6) {
                            // Entries whose text is empty or only whitespace are dropped from the
                            // group.
                            if (!StringsKt.isBlank(((EventRow) obj3).text)) {
                                arrayList7.add(obj3);
                            }
                        }
                        arrayList4.add(new SectionData(optString6, arrayList7));
                    }
                    ArrayList arrayList8 = new ArrayList();
                    for (Object obj4 : arrayList4) {
                        // Groups left with no entries after that filter are dropped, so a group
                        // whose entries were all blank never reaches the snapshot.
                        if (!((SectionData) obj4).items.isEmpty()) {
                            arrayList8.add(obj4);
                        }
                    }
                    // cf.l and cf.v each default to an empty string when cf is missing, and both
                    // are trimmed, so a value of " 2 " is stored as "2".
                    JSONObject optJSONObject5 = fetchJson.optJSONObject("cf");
                    String optString9 = optJSONObject5 != null ? optJSONObject5.optString("l") : null;
                    if (optString9 == null) {
                        optString9 = "";
                    }
                    String obj5 = StringsKt.trim(optString9).toString();
                    JSONObject optJSONObject6 = fetchJson.optJSONObject("cf");
                    String optString10 = optJSONObject6 != null ? optJSONObject6.optString("v") : null;
                    configSnapshot2 = new ConfigSnapshot(optString, optString2, stringList, stringList2, stringList3, optInt, arrayList2, arrayList8, obj5, StringsKt.trim(optString10 != null ? optString10 : "").toString());
                }
            } catch (Throwable e) {
                // Malformed response: cached as no data
            }
            ConcurrentHashMap concurrentHashMap2 = MatchUtils.matchById;
            // The whole map is cleared once it holds more than 300 entries, rather than evicting
            // single entries. For example, when it holds 301, the next store here leaves only the
            // new entry.
            if (concurrentHashMap2.size() > 300) {
                concurrentHashMap2.clear();
            }
            long currentTimeMillis = System.currentTimeMillis();
            // A reply whose ok flag is false is also cached here as null.
            concurrentHashMap2.put(str, new CacheEntry4(currentTimeMillis, configSnapshot2, str2));
            return configSnapshot2;
        } catch (Throwable undeclared) {
            // Any failure outside the parse, including the checked UnsupportedEncodingException
            // declared by URLEncoder.encode, leaves unchanged through rethrow.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable escapes as it is. The
        // RuntimeException return type only lets the call site be written as throw rethrow(...).
        throw (T) thrown;
    }
}
