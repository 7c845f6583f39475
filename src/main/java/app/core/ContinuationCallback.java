/*
 * Connects an OkHttp callback to a waiting caller: each callback ends in a single resumeWith on
 * the stored continuation, with either a value or an error wrapped by AppUiUtils.toWrapper. The
 * kind chosen at construction decides how a finished response becomes a result. Failures are
 * handled the same way for every kind. Kind 0 requires a non-null body, kind 1 accepts a null
 * body, and any other kind hands back the whole Response untouched.
 */
package app.core;

import okhttp3.Call;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;

public final class ContinuationCallback implements okhttp3.Callback {
    public final int kind;
    public final Channel2 continuation;

    /**
     * The continuation arrives as CancellableCont and is stored in the Channel2 field. Both fields
     * are final, so the kind cannot change after construction.
     */
    public ContinuationCallback(CancellableCont continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        // Transport failures resume with the wrapped error whatever the kind; the call is the only
        // argument null-checked.
        switch(this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(call, "call");
                this.continuation.resumeWith(AppUiUtils.toWrapper(error));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(call, "call");
                this.continuation.resumeWith(AppUiUtils.toWrapper(error));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(call, "call");
                this.continuation.resumeWith(AppUiUtils.toWrapper(error));
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch(this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(call, "call");
                // Success is judged by the raw response, so a reply that isSuccessful rejects goes
                // to the HttpException below even if it has a body.
                if(response.rawResponse.isSuccessful()) {
                    Object body = response.body;
                    if(body == null) {
                        // the invocation tag of the request names the service method for the error
                        HttpRequest request = call.request();
                        request.getClass();
                        // The request's tags map is keyed by the InvocationMetadata class.
                        // checkNotNull makes a request without that tag fail here instead of
                        // building the message.
                        Object tag = InvocationMetadata.class.cast(((Map)request.tags).get(InvocationMetadata.class));
                        Intrinsics.checkNotNull(tag);
                        InvocationMetadata invocation = (InvocationMetadata)tag;
                        // For service class a.B and method get, the message starts "Response from
                        // a.B.get was null".
                        this.continuation.resumeWith(AppUiUtils.toWrapper(new NullValueException("Response from " + invocation.serviceClass.getName() + "." + invocation.method.getName() + " was null but response body type was declared as non-null")));
                        return;
                    }

                    this.continuation.resumeWith(body);
                    return;
                }

                this.continuation.resumeWith(AppUiUtils.toWrapper(new HttpException(response)));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(call, "call");
                // Unlike kind 0, a successful reply resumes with its body even when that body is
                // null.
                if(response.rawResponse.isSuccessful()) {
                    this.continuation.resumeWith(response.body);
                    return;
                }

                this.continuation.resumeWith(AppUiUtils.toWrapper(new HttpException(response)));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(call, "call");
                // The Response is passed on whatever its status, so the caller must inspect status
                // and body itself.
                this.continuation.resumeWith(response);
            }
        }
    }
}
