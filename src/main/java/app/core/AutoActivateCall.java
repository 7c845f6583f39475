/*
 * Runs one activation request as a coroutine body. The captured code, user, password, host and
 * model are URL-encoded into a GET to the /api/autoactivar path under HostCache.baseUrl(). The
 * request is sent with ApiRepository's client, and the "status" string of the JSON reply becomes
 * the result. A non-2xx reply, a blank status or any Exception along the way yields null, so
 * callers see either a status or null.
 */
package app.core;

import java.net.URLEncoder;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.ResponseBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the five query values for one call; create copies them into a fresh instance bound to a
 * new continuation, as SuspendLambda requires.
 */
public final class AutoActivateCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String code;
    public final String host;
    public final String model;
    public final String password;
    public final String user;

    public AutoActivateCall(String str, String str2, String str3, String str4, String str5, Continuation continuation) {
        super(2, continuation);
        this.code = str;
        this.user = str2;
        this.password = str3;
        this.host = str4;
        this.model = str5;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AutoActivateCall(this.code, this.user, this.password, this.host, this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for this scope and continuation and runs its body right away
        // with Unit as the resume value.
        return ((AutoActivateCall) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        try {
            // Each caller-supplied value is URL-encoded as UTF-8, while ApiRepository.apiKey is
            // appended unencoded.
            String url = HostCache.baseUrl() + "/api/autoactivar"
                    + "?code=" + URLEncoder.encode(this.code, "UTF-8")
                    + "&key=" + ApiRepository.apiKey
                    + "&user=" + URLEncoder.encode(this.user, "UTF-8")
                    + "&pass=" + URLEncoder.encode(this.password, "UTF-8")
                    + "&host=" + URLEncoder.encode(this.host, "UTF-8")
                    + "&model=" + URLEncoder.encode(this.model, "UTF-8");
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            // execute() is synchronous: it blocks the calling thread until the reply arrives or
            // the call fails.
            Response response = ApiRepository.getClient().newCall(requestBuilder.build()).execute();
            String status;
            try {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String text = body != null ? body.string() : null;
                    // An empty or missing body becomes "", which JSONObject rejects with an
                    // exception that ends in a null result, and optString gives "" when the key is
                    // absent. Example: {"status":"ok"} yields "ok", while {"status":" "} is blank
                    // and yields null.
                    status = new JSONObject(text == null ? "" : text).optString("status");
                    if (StringsKt.isBlank(status)) {
                        status = null;
                    }
                } else {
                    status = null;
                }
            } catch (Throwable th) {
                // closes the response before rethrowing
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            // The response is passed to CloseableKt.closeFinally on both the success and failure paths.
            CloseableKt.closeFinally(response, null);
            return status;
        } catch (Exception e) {
            return null;
        }
    }
}
