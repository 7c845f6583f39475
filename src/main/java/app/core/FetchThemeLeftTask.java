/*
 * Coroutine body that asks the server about a theme for a code and yields the reply's left value
 * as a Long, or null. It builds a GET URL under HostCache.baseUrl() with the code, the API key,
 * the theme and an optional fin=1 flag, then runs it on the client from ApiRepository.getClient().
 * A JSON reply whose ok is true gives left; every other outcome, including any exception, gives
 * null.
 */
package app.core;

import java.net.URLEncoder;


import org.json.JSONObject;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.ResultKt;

public final class FetchThemeLeftTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $code;
    public final boolean $finish;
    public final String $tema;

    public FetchThemeLeftTask(String str, String str2, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$code = str;
        this.$tema = str2;
        this.$finish = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchThemeLeftTask(this.$code, this.$tema, this.$finish, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance with the new continuation, so captured arguments are
        // reused but no run state is shared.
        return ((FetchThemeLeftTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure; there is no suspension point, so the body
        // runs straight through once.
        ResultKt.throwOnFailure(obj);
        Long l = null;
        Response response;
        try {
            String url = HostCache.baseUrl() + "/api/probar_tema" + ("?code=" + URLEncoder.encode(this.$code, "UTF-8") + "&key=" + ApiRepository.apiKey + "&tema=" + URLEncoder.encode(this.$tema, "UTF-8") + (this.$finish ? "&fin=1" : ""));
            OkHttpClient client = ApiRepository.getClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            // execute() blocks the calling thread; a failure here returns null with no response to
            // close.
            response = client.newCall(requestBuilder.build()).execute();
        } catch (Exception unused) {
            return l;
        }
        Long left;
        try {
            JSONObject jSONObject = null;
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                // A missing body parses as {} so ok reads false; a non-success status also yields
                // null. Example: {"ok":true} without left yields 0.
                jSONObject = new JSONObject(responseBody != null ? responseBody.string() : "{}");
            }
            if (jSONObject != null && jSONObject.optBoolean("ok")) {
                left = new Long(jSONObject.optLong("left", 0L));
            } else {
                left = null;
            }
        } catch (Throwable th) {
            // Close the response, then let exceptions end in a null result
            try {
                // closeFinally closes the response, adding any close error to th as suppressed,
                // and the rethrow is caught here to return null.
                CloseableKt.closeFinally(response, th);
                throw th;
            } catch (Exception unused) {
                return l;
            }
        }
        try {
            // The response is closed on success too; if closing throws, the result stays null.
            CloseableKt.closeFinally(response, null);
            l = left;
        } catch (Exception unused) {
        }
        return l;
    }
}
