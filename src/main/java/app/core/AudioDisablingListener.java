/*
 * Implements the player event listener so that only a change of tracks does any work; every other
 * callback is empty or only checks that an argument is non-null. On a track change it walks each
 * track group and disables each track whose MIME type starts with "audio", so the video keeps
 * playing while its sound tracks are switched off.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AudioDisablingListener implements PlayerEventListener {
    @Override // app.core.PlayerEventListener
    public final void onAdSlotAttached(AdSlot adSlot, CallbackWrapper callbackWrapper) {
    }

    @Override // app.core.PlayerEventListener
    public final void onDecoderInitialized(EventToken eventToken, String decoderName) {
        Intrinsics.checkNotNullParameter(decoderName, "decoderName");
    }

    @Override // app.core.PlayerEventListener
    public final void onFormatChanged(EventToken eventToken, Format3 format) {
        Intrinsics.checkNotNullParameter(format, "format");
    }

    @Override // app.core.PlayerEventListener
    public final void onListenerAttached(ListenerCallback listenerCallback) {
    }

    @Override // app.core.PlayerEventListener
    public final void onPlaybackStateChanged(PlaybackState playbackState) {
    }

    @Override // app.core.PlayerEventListener
    public final void onPlayerError(CodedException2 error) {
    }

    @Override // app.core.PlayerEventListener
    public final void onPositionDiscontinuity(int i) {
    }

    @Override // app.core.PlayerEventListener
    public final void onStateChanged(EventToken eventToken, PlaybackState playbackState) {
    }

    @Override // app.core.PlayerEventListener
    public final void onVideoSizeChanged(VideoSizeInfo videoSize) {
    }

    @Override // app.core.PlayerEventListener
    public final void onCountChanged(EventToken eventToken, int i, long j) {
    }

    @Override // app.core.PlayerEventListener
    public final void onTracksChanged(EventToken eventToken, TrackInfoSet tracks) {
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        // The groups are read from the tracks field, and the null check below only guards the loop
        // that casts them.
        Iterable groups = tracks.tracks;
        Intrinsics.checkNotNullExpressionValue(groups, "getGroups(...)");
        for (TrackGroupInfo trackGroupInfo : (Iterable<TrackGroupInfo>) groups) {
            int length = trackGroupInfo.length;
            // Indices run from 0 to length - 1 within one group, so a group with three formats
            // gets three checks.
            for (int index = 0; index < length; index++) {
                Format3 trackFormat = trackGroupInfo.getTrackFormat(index);
                Intrinsics.checkNotNullExpressionValue(trackFormat, "getTrackFormat(...)");
                String mimeType = trackFormat.mimeType;
                // The prefix test is case-sensitive (ignoreCase false), so "audio/mp4a-latm" is
                // disabled, while "video/avc" or a null MIME type is left on. A group holding two
                // audio formats gets two separate disableTrack calls, one per index.
                if (mimeType != null && StringsKt.startsWith(mimeType, "audio", false)) {
                    trackGroupInfo.disableTrack(index);
                }
            }
        }
    }
}
