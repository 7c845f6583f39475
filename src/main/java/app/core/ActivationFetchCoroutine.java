/*
 * Fetches an activation record over HTTP and turns it into an ActivationResponse, as a Kotlin
 * suspend lambda. create copies the model and code into a fresh instance, and invoke builds that
 * instance and runs invokeSuspend at once. invokeSuspend builds the query URL, makes a blocking
 * OkHttp call, and decodes any non-blank body with Moshi. Exceptions from the request or the
 * parsing never reach the caller, because they turn into an empty ActivationResponse.
 */
package app.core;

import com.lantatix.canales.model.ActivationResponse;

import java.net.URLEncoder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;
import okhttp3.Request;
import okhttp3.Response;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class ActivationFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String code;
    public final String model;

    /**
     * The arguments come in the order model, then code, and create passes them back in that same
     * order when it copies the lambda.
     */
    public ActivationFetchCoroutine(String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.model = str;
        this.code = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActivationFetchCoroutine(this.model, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored, and the lambda runs straight away on a new instance tied
        // to the given continuation.
        return ((ActivationFetchCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        try {
            String strEncode = URLEncoder.encode(this.model, "UTF-8");
            // If code is null, Java string concatenation writes it into the URL as the text null.
            String strCode = this.code != null ? URLEncoder.encode(this.code, "UTF-8") : null;
            // The device info string goes straight after the model value, and no separator is
            // added here.
            String strM17e = HostCache.baseUrl() + "/api/activacion?code=" + strCode + "&key=" + ApiRepository.apiKey + "&model=" + strEncode + ApiRepository.getDeviceInfo();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(strM17e);
            // OkHttp's execute() is synchronous, so this blocks the calling thread until the
            // response arrives.
            Response resource = ApiRepository.getClient().newCall(requestBuilder.build()).execute();
            ActivationResponse activationResponse;
            try {
                ResponseBody responseBodyBody = resource.body();
                String string = responseBodyBody != null ? responseBodyBody.string() : null;
                // A missing body or one made only of whitespace gives a default ActivationResponse
                // and skips Moshi.
                if (string == null || StringsKt.isBlank(string)) {
                    activationResponse = new ActivationResponse();
                } else {
                    Moshi.Builder resourceStore = new Moshi.Builder();
                    resourceStore.add(new KotlinJsonAdapterFactory());
                    // KotlinJsonAdapterFactory lets Moshi fill the Kotlin model class by
                    // reflection.
                    activationResponse = (ActivationResponse) resourceStore.build().adapter(ActivationResponse.class).fromJson(string);
                }
                // Moshi returns null when the JSON is the literal null, so this check keeps the
                // result non-null.
                if (activationResponse == null) {
                    activationResponse = new ActivationResponse();
                }
            } catch (Throwable th) {
                // The response is closed before the error is rethrown, and closeFinally attaches
                // any close failure to th as suppressed.
                CloseableKt.closeFinally(resource, th);
                throw th;
            }
            // On the normal path the response is closed before returning.
            CloseableKt.closeFinally(resource, null);
            return activationResponse;
        } catch (Exception e) {
            // Any failure falls back to an empty response
            return new ActivationResponse();
        }
    }
}
