package app.core;

/**
 * Reports a message code as delivered. It yields true only when the HTTP response is successful,
 * and yields false on any exception instead of throwing.
 */
public final class MessageDeliveredCheck extends SuspendLambda implements Function2 {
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
        // Each invocation builds a fresh instance, so no state from an earlier run carries over.
        return ((MessageDeliveredCheck) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, outside the catch that turns errors into
        // false.
        ResultKt.rethrowFailure(result);
        try {
            String url = AppConstants.baseUrl() + "/api/msg_entregado";
            String code = this.code;
            ApiService service = ApiService.INSTANCE;
            url = url + "?code=" + code + "&key=" + ApiService.apiKey;
            OkHttpClient client = ApiService.httpClient();
            RequestBuilder builder = new RequestBuilder(5);
            builder.url(url);
            // execute() blocks the current thread until the response arrives.
            Response response = client.newCall(builder.build()).execute();

            boolean successful;
            try {
                successful = response.isSuccessful();
            } catch (Throwable error) {
                try {
                    throw error;
                } catch (Throwable rethrown) {
                    // The response is closed on the failure path too, with the original error
                    // passed along.
                    Assertions.closeFinally(response, error);
                    throw rethrown;
                }
            }

            Assertions.closeFinally(response, null);
            return successful;
        } catch (Exception e) {
            return false;
        }
    }
}
