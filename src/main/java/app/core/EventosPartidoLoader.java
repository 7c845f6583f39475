/*
 * Coroutine body that fetches JSON for the request's id over the activity's OkHttp client. The URL
 * is the HostCache base URL plus /api/partido?id= and the encoded id. The call blocks and never
 * suspends, so it holds whatever thread the coroutine runs on. Any failure yields an empty
 * JSONObject instead of an exception.
 */
package app.core;

import okhttp3.OkHttpClient;

import com.lantatix.canales.EventosActivity;

import java.net.URLEncoder;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import okhttp3.Request;
import kotlin.io.CloseableKt;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class EventosPartidoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventosActivity activity;
    public final TrackInfo2 request;

    public EventosPartidoLoader(TrackInfo2 request, EventosActivity activity, Continuation completion) {
        super(2, completion);
        this.request = request;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new EventosPartidoLoader(this.request, this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EventosPartidoLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        JSONObject result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        try {
            // UTF-8 form encoding, so an id such as "a b&c" becomes a+b%26c.
            String encode = URLEncoder.encode(this.request.id, "UTF-8");
            StringBuilder append = new StringBuilder().append(HostCache.baseUrl()).append("/api/partido?id=");
            String url = append.append(encode).toString();
            OkHttpClient client = (OkHttpClient) this.activity.httpClient.getValue();
            Request.Builder builder1 = new Request.Builder();
            builder1.url(url);
            Request raw = builder1.build();
            Response response = client.newCall(raw).execute();
            try {
                ResponseBody body;
                // A missing body is parsed as "{}", giving an empty object. Status codes are not
                // checked, so a body that is not JSON falls through to the outer catch.
                result = new JSONObject((body = response.body()) != null ? body.string() : "{}");
            } catch (Throwable error) {
                try {
                    throw error;
                } catch (Throwable rethrown) {
                    // The response is closed on this failure path and on the success path below.
                    CloseableKt.closeFinally(response, error);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(response, null);
        } catch (Throwable e) {
            result = new JSONObject();
        }
        return result;
    }
}
