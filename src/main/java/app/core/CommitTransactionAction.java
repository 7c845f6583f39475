/*
 * A Function0 that, when invoked, switches an ExoPlayer to one chosen track of a Tracks.Group for
 * a given track type and returns Unit. Nothing changes on the player until invoke runs.
 */
package app.core;

import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Applies a track choice to player.
 */
public final class CommitTransactionAction extends Lambda implements Function0 {
    public final Tracks.Group group;
    public final int trackIndex;
    public final ExoPlayer player;
    public final int trackType;

    public CommitTransactionAction(ExoPlayer player, int trackType, Tracks.Group group, int trackIndex) {
        super(0);
        this.player = player;
        this.trackType = trackType;
        this.group = group;
        this.trackIndex = trackIndex;
    }

    /**
     * Re-enables trackType, overrides it with trackIndex of group, and applies the parameters.
     */
    @Override
    public final Object invoke() {
        ExoPlayer exoPlayer = this.player;
        TrackSelectionParameters parameters = exoPlayer.getTrackSelectionParameters();
        parameters.getClass();
        TrackSelectionParameters.Builder builder = parameters.buildUpon();
        // The disabled flag is cleared first because ExoPlayer selects no track for a disabled
        // type, and an override for it would have no effect. This applies, for example, after
        // subtitles have been turned off.
        builder.setTrackTypeDisabled(this.trackType, false);
        // setOverrideForType replaces any override already set for the same track type, so only
        // this group stays overridden.
        builder.setOverrideForType(new TrackSelectionOverride(this.group.getMediaTrackGroup(), this.trackIndex));
        exoPlayer.setTrackSelectionParameters(builder.build());
        return Unit.INSTANCE;
    }
}
