/*
 * Holds the suspended state of LobbyPage.Companion.fetchStreamRecord: on resume it stores the
 * result, sets the sign bit of label to flag a resumption, and calls the function again with
 * itself as the continuation.
 */
package app.core;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableCall extends ContinuationImpl {
    public Object result;
    public int label;
    public final LobbyPage this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LobbyPage.Companion.fetchStreamRecord(this.this$0, null, this);
    }

    public ResumableCall(LobbyPage lobbyPage, Continuation continuation) {
        super(continuation);
        this.this$0 = lobbyPage;
    }
}
