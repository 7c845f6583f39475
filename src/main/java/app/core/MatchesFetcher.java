/*
 * Runs as the body of a Kotlin coroutine: create builds a fresh instance bound to the same
 * EventosActivity, invoke chains create and invokeSuspend, and invokeSuspend does all the work in
 * one pass with no suspension point. It performs a blocking OkHttp GET against the path under
 * HostCache.baseUrl(), reads the top-level "partidos" array and maps each element to a TrackInfo2,
 * with the two team objects parsed through EventosActivity.parseTeam. The response is closed on
 * both the success and the failure path.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import com.lantatix.canales.EventosActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.ResultKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

// Descarga la lista de partidos (/api/partidos) y la convierte en objetos Match;
// devuelve null si la petición o la lectura fallan.
public final class MatchesFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventosActivity activity;

    public MatchesFetcher(EventosActivity helper, Continuation continuation) {
        super(2, continuation);
        this.activity = helper;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MatchesFetcher(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MatchesFetcher) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        EventosActivity eventosActivity = this.activity;
        // Rethrows if the coroutine was resumed with a failure; otherwise the argument is not
        // used.
        ResultKt.throwOnFailure(obj);
        Response execute;
        try {
            OkHttpClient client = (OkHttpClient) eventosActivity.httpClient.getValue();
            Request.Builder builder = new Request.Builder();
            builder.url(HostCache.baseUrl() + "/api/partidos");
            execute = client.newCall(builder.build()).execute();
        } catch (Throwable unused) {
            return null;
        }
        List list;
        try {
            // Starting at null means a non-2xx status or a body without a "partidos" array also
            // ends in null, while still reaching the close below.
            list = null;
            if (execute.isSuccessful()) {
                ResponseBody responseBody = execute.body();
                // A missing body becomes "{}", which has no "partidos" array and so leaves list
                // null.
                String string = responseBody != null ? responseBody.string() : "{}";
                JSONArray optJSONArray = new JSONObject(string).optJSONArray("partidos");
                if (optJSONArray != null) {
                    // First pass collects the elements at indexes 0 to length-1; getJSONObject
                    // throws if any element is not an object, which sends the whole fetch to the
                    // null path.
                    IntRange range = RangesKt.until(0, optJSONArray.length());
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                    IntIterator it = range.iterator();
                    while (it.hasNext()) {
                        arrayList.add(optJSONArray.getJSONObject(it.nextInt()));
                    }
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                    for (Object item : arrayList) {
                        JSONObject jSONObject = (JSONObject) item;
                        String optString = jSONObject.optString("id");
                        String optString2 = jSONObject.optString("liga");
                        String optString3 = jSONObject.optString("logo_liga");
                        // Missing fields fall back to org.json defaults: "" for the plain
                        // optString calls, 0 for inicio, and the explicit "otros", "pre" and 99
                        // for grupo, estado and ol.
                        String optString4 = jSONObject.optString("grupo", "otros");
                        long optLong = jSONObject.optLong("inicio");
                        String optString5 = jSONObject.optString("estado", "pre");
                        String optString6 = jSONObject.optString("detalle");
                        Partido localTeam = EventosActivity.parseTeam(eventosActivity, jSONObject.optJSONObject("local"));
                        Partido visitTeam = EventosActivity.parseTeam(eventosActivity, jSONObject.optJSONObject("visita"));
                        arrayList2.add(new TrackInfo2(optString, optString2, optString3, optString4, optLong, optString5, optString6, localTeam, visitTeam, jSONObject.optInt("ol", 99)));
                    }
                    list = arrayList2;
                }
            }
        } catch (Throwable e) {
            try {
                // Closes the response with the parse error as cause and swallows any close failure
                // before returning null.
                CloseableKt.closeFinally(execute, e);
            } catch (Throwable ignored) {
            }
            return null;
        }
        try {
            // A failure while closing discards an already parsed list and returns null.
            CloseableKt.closeFinally(execute, null);
            return list;
        } catch (Throwable unused) {
            return null;
        }
    }
}
