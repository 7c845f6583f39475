/*
 * Coroutine body that sends code, playerId and answer to the /api/ayuda_hecha endpoint with a
 * blocking HTTP GET and returns whether the response was successful. create copies the three
 * values into a fresh instance bound to the new continuation, and invoke builds one and runs
 * invokeSuspend at once. The URL starts from HostCache.baseUrl() and also carries
 * ApiRepository.apiKey, and the call goes through the client from ApiRepository.getClient().
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import java.net.URLEncoder;
import kotlin.coroutines.Continuation;
import okhttp3.Request;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class HelpRequestJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String code;
    public final String playerId;
    public final String answer;

    public HelpRequestJob(String code, String playerId, String answer, Continuation continuation) {
        super(2, continuation);
        this.code = code;
        this.playerId = playerId;
        this.answer = answer;
    }


    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new HelpRequestJob(code, playerId, answer, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((HelpRequestJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        AppUiUtils.rethrowFailure(result);
        boolean exitoso;
        try {
            // code, playerId and answer are URL-encoded before being appended to the query string.
            String urlString = HostCache.baseUrl() + "/api/ayuda_hecha" + "?code=" + URLEncoder.encode(code, "UTF-8") + "&key=" + ApiRepository.apiKey + "&id=" + URLEncoder.encode(playerId, "UTF-8") + "&r=" + URLEncoder.encode(answer, "UTF-8");
            ApiRepository repository = ApiRepository.INSTANCE;
            OkHttpClient httpClient = ApiRepository.getClient();
            Request.Builder http = new Request.Builder();
            http.url(urlString);
            // execute() is synchronous, so the coroutine's thread is held until the response
            // arrives.
            Response response = httpClient.newCall(http.build()).execute();

            // la respuesta se cierra siempre, pasando el fallo si lo hubo
            try {
                // Any HTTP status outside 200 to 299 gives false.
                exitoso = response.isSuccessful();
            } catch (Throwable failure) {
                CloseableKt.closeFinally(response, failure);
                // A rethrown Exception is caught below and yields false, but an Error escapes the
                // method.
                throw failure;
            }
            CloseableKt.closeFinally(response, null);
        } catch (Exception e) {
            // Any Exception while encoding, building or sending the request ends as false instead
            // of propagating.
            exitoso = false;
        }

        // The body never suspends, so the result is always this boxed Boolean and never
        // COROUTINE_SUSPENDED.
        return exitoso;
    }
}
