package app.core;

public final class ClearEntryAction extends LambdaBase implements Function0 {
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
        // Every kind opens live TV for state.name. The name is read when the action runs, not when
        // it is built.
        switch(this.kind) {
            case 0:
                this.host.openLiveTv(this.state.name);
                return Unit.INSTANCE;
            default:
                this.host.openLiveTv(this.state.name);
                return Unit.INSTANCE;
        }
    }
}
