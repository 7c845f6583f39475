/*
 * Coroutine body that sends a GET to the /api/msg_entregado endpoint under the cached base URL,
 * with the message code and the repository's API key as query parameters. It reports whether the
 * server answered with a success status. create copies the code into a fresh instance for each
 * run, and invoke starts that instance with Unit. The request runs blocking inside invokeSuspend,
 * so the body never suspends. Any exception thrown while building or sending the request gives
 * false instead of propagating.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Response;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import okhttp3.Request;
import kotlin.ResultKt;
import okhttp3.OkHttpClient;

public final class MessageDeliveredCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String code;

    public MessageDeliveredCheck(String code, Continuation continuation) {
        super(2, continuation);
        this.code = code;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MessageDeliveredCheck(this.code, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MessageDeliveredCheck) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure handed in on resumption before any request is made.
        ResultKt.throwOnFailure(result);
        try {
            String url = HostCache.baseUrl() + "/api/msg_entregado";
            String code = this.code;
            ApiRepository service = ApiRepository.INSTANCE;
            url = url + "?code=" + code + "&key=" + ApiRepository.apiKey;
            OkHttpClient client = ApiRepository.getClient();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Response response = client.newCall(builder.build()).execute();

            boolean successful;
            try {
                successful = response.isSuccessful();
            } catch (Throwable error) {
                try {
                    throw error;
                } catch (Throwable rethrown) {
                    CloseableKt.closeFinally(response, error);
                    throw rethrown;
                }
            }

            // The response is closed on both paths; on the error path closeFinally attaches any
            // close failure to the original error.
            CloseableKt.closeFinally(response, null);
            return successful;
        } catch (Exception e) {
            return false;
        }
    }
}
