/*
 * Wraps an OkHttp Call in a one-argument Kotlin function that cancels the call whenever it is
 * invoked, then returns Unit.
 */
package app.core;

import okhttp3.Call;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelOnException extends Lambda implements Function1 {
    public final int lambdaId;
    public final Call $continuation;

    public CancelOnException(Call call, int lambdaId) {
        super(1);
        this.lambdaId = lambdaId;
        this.$continuation = call;
    }

    @Override
    public final Object invoke(final Object cause) {
        // The argument is ignored, and every lambdaId, including unknown ones, ends in the same
        // cancel().
        switch (this.lambdaId) {
            case 0:
                this.$continuation.cancel();
                break;
            case 1:
                this.$continuation.cancel();
                break;
            default:
                this.$continuation.cancel();
                break;
        }
        return Unit.INSTANCE;
    }
}
