/*
 * Runs as a coroutine body that refreshes the shared game list from the server's /api/partidos
 * endpoint, unless the last successful fetch happened less than minIntervalMs ago. The parsed
 * games replace SportsSchedule.defaultSignals, and the fetch time is recorded. The result is
 * Boolean true only when that happened. It is false when the call is throttled, the response
 * fails, the array is missing, or any error is thrown.
 */
package app.core;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.ResponseBody;
import kotlin.coroutines.Continuation;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.collections.IntIterator;

public final class MatchFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long minIntervalMs;

    public MatchFetchJob(long minIntervalMs, Continuation continuation) {
        super(2, continuation);
        this.minIntervalMs = minIntervalMs;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MatchFetchJob(minIntervalMs, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MatchFetchJob) create((CoroutineScope) obj, (Continuation) obj2))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object boolResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(result);

        // Skip the request while the last fetch is still recent enough
        long now = System.currentTimeMillis();
        // Example: with minIntervalMs 60000 and a fetch 30000 ms ago, 30000 < 60000, so no request
        // is made.
        if (now - SportsSchedule.lastFetchTime < minIntervalMs) {
            return Boolean.FALSE;
        }

        Boolean resultValue = false;
        try {
            OkHttpClient httpClient = (OkHttpClient) MatchUtils.clientLazy.getValue();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(HostCache.baseUrl() + "/api/partidos");
            // execute is synchronous and blocks the current thread until the server answers.
            Response response = httpClient.newCall(requestBuilder.build()).execute();

            boolean fetched;
            try {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    // A missing body parses as an empty object, which has no partidos array and so
                    // yields false.
                    JSONObject json = new JSONObject(body != null ? body.string() : "{}");
                    JSONArray gamesArray = json.optJSONArray("partidos");

                    if (gamesArray != null) {
                        IntRange indices = RangesKt.until(0, gamesArray.length());
                        // The range has exactly gamesArray.length() elements, so the list is
                        // presized to the game count.
                        ArrayList games = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
                        IntIterator it = indices.iterator();

                        while (it.hasNext()) {
                            int index = it.nextInt();
                            List gameList = SportsSchedule.categories;
                            JSONObject gameJson = gamesArray.getJSONObject(index);
                            Intrinsics.checkNotNullExpressionValue(gameJson, "getJSONObject(...)");
                            // getJSONObject throws for an element that is not an object. The outer
                            // catch then returns false before defaultSignals is assigned, so a
                            // partly bad payload does not replace the old list.
                            games.add(SportsSchedule.parseGame(gameJson));
                        }

                        SportsSchedule.defaultSignals = games;

                        List gameList = SportsSchedule.categories;
                        // The time is recorded only after a full parse, so a failed fetch leaves
                        // the throttle open and the next call retries.
                        SportsSchedule.lastFetchTime = System.currentTimeMillis();
                        fetched = true;
                    } else {
                        fetched = false;
                    }
                } else {
                    fetched = false;
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            // The response is closed on the normal path here and on the failure path above.
            CloseableKt.closeFinally(response, null);
            resultValue = fetched;
        } catch (Throwable th) {
            return resultValue;
        }
        return resultValue;
    }
}
