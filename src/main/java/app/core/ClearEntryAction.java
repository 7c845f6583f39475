package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearEntryAction extends Lambda implements Function0 {
    public final int kind;
    public final HomeTvSection host;
    public final ChannelGroup16 state;

    public ClearEntryAction(HomeTvSection homeTvSection, ChannelGroup16 channelGroup16, int i) {
        super(0);
        this.kind = i;
        this.host = homeTvSection;
        this.state = channelGroup16;
    }

    @Override
    public final Object invoke() {
        // Every kind opens live TV for state.key. The key is read when the action runs, not when
        // it is built.
        switch(this.kind) {
            case 0:
                this.host.openLiveTv(this.state.key);
                return Unit.INSTANCE;
            default:
                this.host.openLiveTv(this.state.key);
                return Unit.INSTANCE;
        }
    }
}
