package app.core;

import java.io.IOException;

import app.core.ar;

public final class ResumableCall extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final LobbyPage this$0;

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // The high bit marks this as a resumption, so fetchStreamRecord continues with this same
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return LobbyPage.fetchStreamRecord(this.this$0, null, this);
    }

    public ResumableCall(LobbyPage lobbyPage, ar continuation) {
        super(continuation);
        this.this$0 = lobbyPage;
    }
}
