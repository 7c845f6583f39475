/*
 * Fetches the match list from the /api/partidos endpoint and turns it into a sorted list of
 * MatchItem, returning null on any failure. The body makes a blocking OkHttp call with the client
 * held in HomeLiveSection.emptyLazy, so it must run on a thread that may block. invoke builds a
 * fresh instance through create and runs its body at once. The response is closed on every exit
 * path.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.coroutines.Continuation;
import kotlin.comparisons.ComparisonsKt;
import okhttp3.Request;

@SuppressWarnings("unchecked")
public final class MatchesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeLiveSection provider;

    @Override
    public final Object invokeSuspend(Object rawResult) {
        CoroutineSingletons hn = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(rawResult);
        try {
            Request.Builder request = new Request.Builder();
            request.url(HostCache.baseUrl() + "/api/partidos");
            Response r = ((OkHttpClient) HomeLiveSection.emptyLazy.getValue())
                    .newCall(request.build())
                    .execute();
            HomeLiveSection provider = this.provider;
            try {
                // A non-2xx status gives null, which differs from an empty list.
                if (!r.isSuccessful()) {
                    CloseableKt.closeFinally(r, null);
                    return null;
                }
                ResponseBody responseBody = r.body();
                // A missing body is read as "{}", which has no "partidos" array and so also ends
                // in null.
                String body = responseBody != null ? responseBody.string() : "{}";
                JSONArray arr = new JSONObject(body).optJSONArray("partidos");
                if (arr == null) {
                    CloseableKt.closeFinally(r, null);
                    return null;
                }
                
                // Process the response
                var range = RangesKt.until(0, arr.length());
                var jsonObjects = new ArrayList<JSONObject>(CollectionsKt.collectionSizeOrDefault(range, 10));
                var it = range.iterator();
                while (it.hasNext()) {
                    // getJSONObject throws if an element is not an object, and the outer catch
                    // then turns the whole call into null.
                    jsonObjects.add(arr.getJSONObject(it.nextInt()));
                }
                
                var matchItems = new ArrayList<MatchItem>(CollectionsKt.collectionSizeOrDefault(jsonObjects, 10));
                for (JSONObject o : jsonObjects) {
                    String liga = o.optString("liga");
                    String logoLiga = o.optString("logo_liga");
                    // Absent fields fall back to defaults: grupo "otros", estado "pre", inicio 0,
                    // and the other strings to optString's default.
                    String grupo = o.optString("grupo", "otros");
                    long inicio = o.optLong("inicio");
                    String estado = o.optString("estado", "pre");
                    String detalle = o.optString("detalle");
                    // A missing team object gives a null team.
                    Partido local = Partido.parse(o.optJSONObject("local"));
                    Partido visita = Partido.parse(o.optJSONObject("visita"));
                    matchItems.add(new MatchItem(liga, logoLiga, grupo, inicio, estado, detalle, local, visita));
                }
                
                // compareBy orders by keyA and breaks ties with keyB, then keyC; sortedWith is
                // stable, so fully tied matches keep the server's order.
                var result = CollectionsKt.sortedWith(matchItems, 
                    ComparisonsKt.compareBy(
                        (kotlin.jvm.functions.Function1) EmptyComparator.keyA,
                        (kotlin.jvm.functions.Function1) EmptyComparator.keyB,
                        (kotlin.jvm.functions.Function1) EmptyComparator.keyC
                    )
                );
                CloseableKt.closeFinally(r, null);
                return result;
            } catch (Throwable th) {
                try {
                    // Passing th to closeFinally attaches any failure from close as suppressed,
                    // and then the original error propagates.
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(r, th);
                    throw th2;
                }
            }
        } catch (CancellationException af5) {
            // Cancellation is rethrown so coroutine cancellation still propagates; every other
            // error, such as an I/O or JSON failure, becomes null.
            throw af5;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs a new instance from create, so no state carries over between runs.
        return ((MatchesLoader)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public MatchesLoader(HomeLiveSection provider, Continuation continuation) {
        super(2, continuation);
        this.provider = provider;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MatchesLoader(this.provider, continuation);
    }
}
