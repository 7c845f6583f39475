/*
 * Reloads the week's game list when SportsSchedule's cached copy is too old. It requests baseUrl
 * plus /api/semana with the client from MatchUtils.clientLazy, parses each entry of the partidos
 * array with SportsSchedule.parseGame, and then stores signals, weekComplete and lastFetchMs
 * together. These static fields are shared with SportsSchedule, and a failed request or parse
 * leaves them unchanged.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Coroutine body that refreshes the week's games held in SportsSchedule.signals. It returns true
 * only when a new list was parsed and stored.
 */
public final class WeekFixturesFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed on by create to each new instance, since each run of the block is a fresh object.
     */
    public final long cacheDurationMs;

    public WeekFixturesFetch(long j, Continuation continuation) {
        super(2, continuation);

        this.cacheDurationMs = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies cacheDurationMs into a new instance, and invoke builds one and runs its
        // body at once.
        return new WeekFixturesFetch(this.cacheDurationMs, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WeekFixturesFetch) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body has no suspension points, so it runs to completion in one call and never
        // returns COROUTINE_SUSPENDED; throwOnFailure only rethrows a failed resume value.
        ResultKt.throwOnFailure(obj);
        // A complete week is kept for cacheDurationMs, an incomplete one for a minute
        if (System.currentTimeMillis() - SportsSchedule.lastFetchMs < (SportsSchedule.weekComplete ? this.cacheDurationMs : 60_000L)) {
            // For an incomplete week fetched 30 seconds ago, 30000 is below 60000, so false is
            // returned without a request.
            return Boolean.FALSE;
        }
        try {
            OkHttpClient httpClient = (OkHttpClient) MatchUtils.clientLazy.getValue();
            Request.Builder builder = new Request.Builder();
            builder.url(HostCache.baseUrl() + "/api/semana");
            // execute blocks the calling thread until a response arrives or a timeout fires.
            Response response = httpClient.newCall(builder.build()).execute();
            try {
                z = false;
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    // A missing body is parsed as {}, so the partidos lookup finds nothing and
                    // false is returned.
                    JSONObject jSONObject = new JSONObject(responseBody != null ? responseBody.string() : "{}");
                    JSONArray optJSONArray = jSONObject.optJSONArray("partidos");
                    if (optJSONArray != null) {
                        IntRange intRange = RangesKt.until(0, optJSONArray.length());
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(intRange, 10));
                        IntIterator it = intRange.iterator();
                        while (it.hasNext()) {
                            int nextInt = it.nextInt();
                            List list = SportsSchedule.categories;
                            JSONObject jSONObject2 = optJSONArray.getJSONObject(nextInt);
                            Intrinsics.checkNotNullExpressionValue(jSONObject2, "getJSONObject(...)");
                            // getJSONObject throws if an element is not a JSON object; signals is
                            // assigned only after the loop, so the old list stays in place.
                            arrayList.add(SportsSchedule.parseGame(jSONObject2));
                        }
                        SportsSchedule.signals = arrayList;
                        List list2 = SportsSchedule.categories;
                        // completa defaults to true when absent, which selects the longer cache
                        // window on the next check.
                        SportsSchedule.weekComplete = jSONObject.optBoolean("completa", true);
                        // lastFetchMs moves only after a successful parse, so a failed or empty
                        // response is retried on the next call.
                        SportsSchedule.lastFetchMs = System.currentTimeMillis();
                        z = true;
                    }
                }
            } catch (Throwable th) {
                // closeFinally closes the response, adding any error from closing to th as
                // suppressed, before false is returned.
                CloseableKt.closeFinally(response, th);
                return Boolean.FALSE;
            }
            CloseableKt.closeFinally(response, null);
            return z;
        } catch (Throwable unused) {
            return Boolean.FALSE;
        }
    }
}
