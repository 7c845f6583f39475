package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * player must be an mE; invoke casts it, so any other bE throws ClassCastException.
 */
public final class CommitTransactionAction extends Lambda implements Function0 {
    public final ZD0 group;
    public final int trackIndex;
    public final bE player;
    public final int trackType;

    public CommitTransactionAction(bE player, int trackType, ZD0 group, int trackIndex) {
        super(0);
        this.player = player;
        this.trackType = trackType;
        this.group = group;
        this.trackIndex = trackIndex;
    }

    /**
     * Copies the parameters from B1 into a new Ku and passes trackType with false to m. It then
     * adds a TD0 built from group.b and trackIndex, and hands the built result to R1.
     */
    @Override
    public final Object invoke() {
        mE exoPlayer = (mE) this.player;
        Lu parameters = exoPlayer.B1();
        parameters.getClass();
        Ku builder = new Ku(parameters);
        builder.m(this.trackType, false);
        builder.j(new TD0(this.group.b, this.trackIndex));
        exoPlayer.R1(builder.h());
        return Unit.INSTANCE;
    }
}
