/*
 * Notification step that calls one PlayerListener callback, chosen by eventType, with values read
 * from a PlaybackState. The values are read when invoke runs, not when the dispatcher is built, so
 * a PlaybackState that changed in between sends its newer values.
 */
package app.core;

public final class PlayerEventDispatcher2 implements FrameEvent {
    public final int eventType;
    public final PlaybackState player;

    public PlayerEventDispatcher2(PlaybackState playbackState, int i) {
        this.eventType = i;
        this.player = playbackState;
    }

    @Override // app.core.FrameEvent
    public final void invoke(Object obj) {
        // Cases 0 to 7 map to fixed callbacks, and any other eventType, negative ones included,
        // reports the suppression reason. An argument that is not a PlayerListener fails the cast.
        switch (this.eventType) {
            case 0:
                PlayerListener eventListener = (PlayerListener) obj;
                eventListener.onIsPlayingChanged(this.player.isPlaying());
                return;
            case 1:
                PlayerListener eventListener2 = (PlayerListener) obj;
                eventListener2.onPlaybackParametersChanged(this.player.playbackParameters);
                return;
            case 2:
                PlayerListener eventListener3 = (PlayerListener) obj;
                eventListener3.onPlayerErrorChanged(this.player.playerError);
                return;
            case 3:
                PlayerListener eventListener4 = (PlayerListener) obj;
                eventListener4.onPlayerError(this.player.playerError);
                return;
            case 4:
                PlayerListener eventListener5 = (PlayerListener) obj;
                eventListener5.onTracksChanged((TrackInfoSet) this.player.trackSelectorResult.info);
                return;
            case 5:
                PlayerListener eventListener6 = (PlayerListener) obj;
                // A loading change goes to two callbacks with the same value, so a listener that
                // implements only one of them still receives it.
                eventListener6.onLoadingChanged(this.player.isLoading);
                eventListener6.onIsLoadingChanged(this.player.isLoading);
                return;
            case 6:
                PlayerListener eventListener7 = (PlayerListener) obj;
                // This callback gets playWhenReady and playbackState together, unlike case 7,
                // which sends only the state.
                eventListener7.onPlayerStateChanged(this.player.playWhenReady, this.player.playbackState);
                return;
            case 7:
                PlayerListener eventListener8 = (PlayerListener) obj;
                eventListener8.onPlaybackStateChanged(this.player.playbackState);
                return;
            default:
                PlayerListener eventListener9 = (PlayerListener) obj;
                eventListener9.onPlaybackSuppressionReasonChanged(this.player.suppressionReason);
                return;
        }
    }
}
