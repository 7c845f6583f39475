/*
 * Holds a parsed media playlist: its timing values, an immutable copy of its segments and parts,
 * server-control data and DRM data built from a map. The constructor works out the playlist's
 * total duration from its last part or segment, then clamps the requested start offset into that
 * span. WithTracks returns the same instance, since nothing here depends on the track list.
 */
package app.core;

import java.util.List;
import java.util.Map;

import app.core.Lp0;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import app.core.yz;

public final class MediaPlaylist extends PlaylistBase {
    public final int discontinuitySequence;
    public final long durationUs;
    public final boolean hasDiscontinuity;
    public final boolean hasEndList;
    public final boolean hasEndTag;
    public final boolean isPlaylistLive;
    public final ImmutableList parts;
    public final long partTargetUs;
    public final ServerControlInfo serverControlInfo;
    public final ImmutableList segments;
    public final yz serverControl;
    public final Lp0 drmInitData;
    public final int targetDuration;
    public final long holdBackUs;
    public final int version;
    public final long playlistDurationUs;
    public final long startOffsetUs;
    public final long startTimeUs;
    public final boolean hasStartOffset;

    public MediaPlaylist(int discontinuitySequence, String source, List entries, long startOffset, boolean hasDiscontinuity, long startTimeUs, boolean hasEndTag, int targetDuration, long holdBackUs, int version, long partTargetUs, long durationUs, boolean baseFlag, boolean hasEndList, boolean isPlaylistLive, yz serverControl, List segments, List parts, ServerControlInfo serverControlInfo, Map map) {
        super(source, entries, baseFlag);
        this.discontinuitySequence = discontinuitySequence;
        this.startTimeUs = startTimeUs;
        this.hasDiscontinuity = hasDiscontinuity;
        this.hasEndTag = hasEndTag;
        this.targetDuration = targetDuration;
        this.holdBackUs = holdBackUs;
        this.version = version;
        this.partTargetUs = partTargetUs;
        this.durationUs = durationUs;
        this.hasEndList = hasEndList;
        this.isPlaylistLive = isPlaylistLive;
        this.serverControl = serverControl;
        // The copies keep later changes to the caller's lists out of this object. Guava's copyOf
        // throws on null elements.
        this.segments = ImmutableList.copyOf(segments);
        this.parts = ImmutableList.copyOf(parts);
        this.drmInitData = Lp0.a(map);
        // Parts are checked before segments, so when both exist the end of the last part sets the
        // duration. For example, a last part that starts at 10,000,000 µs and lasts 2,000,000 µs
        // gives 12,000,000 µs.
        if (!parts.isEmpty()) {
            LiveMedia liveMedia = (LiveMedia) Iterables.getLast(parts);
            this.playlistDurationUs = liveMedia.startTimeUs + liveMedia.durationUs;
        } else {
            if (!segments.isEmpty()) {
                ChannelEntry channelEntry = (ChannelEntry) Iterables.getLast(segments);
                this.playlistDurationUs = channelEntry.startTimeUs + channelEntry.durationUs;
            } else {
                // An empty playlist has zero duration, so any real offset is clamped to 0.
                this.playlistDurationUs = 0L;
            }
        }
        // -9223372036854775807L marks an unset offset; negative offsets count back from the end
        this.startOffsetUs = (startOffset == -9223372036854775807L) ? -9223372036854775807L : startOffset >= 0 ? Math.min(this.playlistDurationUs, startOffset) : Math.max(0L, this.playlistDurationUs + startOffset);
        // This is true only for non-negative offsets. The unset marker and offsets counted from
        // the end both give false, even though startOffsetUs holds a real value for the latter.
        this.hasStartOffset = startOffset >= 0;
        this.serverControlInfo = serverControlInfo;
    }

    /**
     * The tracks argument is ignored.
     */
    @Override
    public final Object withTracks(List tracks) {
        return this;
    }
}
