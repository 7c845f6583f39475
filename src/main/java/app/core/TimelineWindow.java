/*
 * Mutable description of one playback window: its media item, start and end times, default
 * positions, live and dynamic flags, and optional ad state. A new instance points at a shared
 * placeholder uid and a placeholder media item, both built once for the class. set overwrites
 * every field in one call and clears isPlaceholder. equals and hashCode cover the same fields,
 * leaving out manifest and hasAdGroups. hasAdState checks that hasAdGroups and adState agree.
 */
package app.core;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class TimelineWindow {

    /**
     * Shared identity object; the constructor and set both assign it as uid, so uids differ only
     * if a caller writes uid directly.
     */
    public static final Object placeholderUid = new Object();

    /**
     * Fallback media item used whenever no timeline is supplied.
     */
    public static final MediaItem placeholderTimeline;

    public Object uid;

    public MediaItem timeline;

    public Object manifest;

    public Object tag;

    public long windowStartMs;

    public long windowEndMs;

    public long defaultPositionUs;

    public boolean isDynamic;

    public boolean isLive;

    public boolean hasAdGroups;

    public PlaybackParams2 adState;

    public boolean isPlaceholder;

    public long liveOffsetMs;

    public long defaultPositionMs;

    public int periodIndex;

    public int windowIndex;

    public long contentPositionMs;

    static {
        // Builds the placeholder from an empty Uri, empty lists and default builders. The long
        // passed to MediaItem3 is Long.MIN_VALUE + 1, which Media3 uses for an unset time.
        MediaItem3 mediaItem3;
        ClippingBuilder clippingBuilder = new ClippingBuilder();
        DrmBuilder builder = new DrmBuilder(1);
        List emptyList = Collections.emptyList();
        ArrayImmutableList arrayImmutableList = ArrayImmutableList.EMPTY;
        LiveBuilder liveBuilder = new LiveBuilder();

        Uri EMPTY = Uri.EMPTY;
        // Requires a license URI to come with a scheme; otherwise class initialization fails with
        // IllegalStateException.
        Assertions.checkState(builder.licenseUri == null || builder.scheme != null);
        if (EMPTY != null) {
            // A DRM configuration exists only when the builder has a scheme; otherwise it is null.
            DrmConfiguration drmConfiguration = builder.scheme != null ? new DrmConfiguration(builder) : null;
            mediaItem3 = new MediaItem3(EMPTY, null, drmConfiguration, emptyList, null, arrayImmutableList, null, -9223372036854775807L);
        } else {
            mediaItem3 = null;
        }
        MetadataDefault metadataDefault = MetadataDefault.INSTANCE;
        placeholderTimeline = new MediaItem("androidx.media3.common.Timeline", 
            new AppConfig(clippingBuilder), 
            mediaItem3, 
            new PlaybackParams2(liveBuilder), 
            MediaDefaults.DEFAULT, 
            metadataDefault);

        StringUtils3.checkAll(1, 2, 3, 4, 5);
        StringUtils3.checkAll(6, 7, 8, 9, 10);
        MathUtils.check(11);
        MathUtils.check(12);
        MathUtils.check(13);
    }

    public TimelineWindow() {
        uid = placeholderUid;
        timeline = placeholderTimeline;
    }

    public final boolean hasAdState() {
        boolean z = this.hasAdGroups;
        boolean z2 = true;
        // Asserts that the flag and the reference agree. set keeps them in step, but direct field
        // writes that break this make the call throw IllegalStateException.
        Assertions.checkState(z == (this.adState != null));
        if (this.adState == null) {
            z2 = false;
        }
        return z2;
    }

    public final void set(MediaItem timeline, Object tag, long windowStartMs, long windowEndMs, long defaultPositionUs, boolean isDynamic, boolean isLive, PlaybackParams2 adState, long liveOffsetMs, long defaultPositionMs, int windowIndex, long contentPositionMs) {
        this.uid = placeholderUid;
        // A null timeline falls back to the placeholder, so timeline is never null after set.
        this.timeline = timeline != null ? timeline : placeholderTimeline;
        Object extras = null;
        if (timeline != null) {
            // manifest takes the playback item's extras, or null when there is no timeline or no
            // playback item.
            MediaItem3 mediaItem3 = timeline.playbackItem;

            if (mediaItem3 != null) {
                extras = mediaItem3.extras;
            }
        }
        this.manifest = extras;
        this.tag = tag;
        this.windowStartMs = windowStartMs;
        this.windowEndMs = windowEndMs;
        this.defaultPositionUs = defaultPositionUs;
        this.isDynamic = isDynamic;
        this.isLive = isLive;
        this.hasAdGroups = adState != null;
        this.adState = adState;
        this.liveOffsetMs = liveOffsetMs;
        this.defaultPositionMs = defaultPositionMs;
        // periodIndex is always reset to 0, whatever the window index.
        this.periodIndex = 0;
        this.windowIndex = windowIndex;
        this.contentPositionMs = contentPositionMs;
        this.isPlaceholder = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && TimelineWindow.class.equals(obj.getClass())) {
                TimelineWindow timelineWindow = (TimelineWindow) obj;
                // manifest and hasAdGroups are not compared. Under set, hasAdGroups already
                // follows adState.
                if (Util.areEqual(this.uid, timelineWindow.uid) && Util.areEqual(this.timeline, timelineWindow.timeline) && Util.areEqual(this.tag, timelineWindow.tag) && Util.areEqual(this.adState, timelineWindow.adState) && this.windowStartMs == timelineWindow.windowStartMs && this.windowEndMs == timelineWindow.windowEndMs && this.defaultPositionUs == timelineWindow.defaultPositionUs && this.isDynamic == timelineWindow.isDynamic && this.isLive == timelineWindow.isLive && this.isPlaceholder == timelineWindow.isPlaceholder && this.liveOffsetMs == timelineWindow.liveOffsetMs && this.defaultPositionMs == timelineWindow.defaultPositionMs && this.periodIndex == timelineWindow.periodIndex && this.windowIndex == timelineWindow.windowIndex && this.contentPositionMs == timelineWindow.contentPositionMs) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // uid and timeline are dereferenced without null checks; the constructor and set keep both
        // non-null.
        int hashCode = this.uid.hashCode();
        // 217 is the usual starting value 7 multiplied by 31.
        int i3 = (217 + hashCode) * 31;
        int hashCode2 = this.timeline.hashCode();
        int i4 = (i3 + hashCode2) * 31;
        Object obj = this.tag;
        int i5 = (i4 + (obj == null ? 0 : obj.hashCode())) * 31;
        Object obj2 = this.adState;
        int i6 = (i5 + (obj2 != null ? obj2.hashCode() : 0)) * 31;
        long windowStartMs = this.windowStartMs;
        long windowEndMs = this.windowEndMs;
        long defaultPositionUs = this.defaultPositionUs;

        // Each long is folded by XOR-ing its halves, as Long.hashCode does. 5_000_000_000L is
        // 0x1_2A05_F200, so it folds to 0x2A05F200 ^ 0x1 = 0x2A05F201.
        int i7 = ((((((((i6 + ((int) (windowStartMs ^ (windowStartMs >>> 32)))) * 31) + ((int) (windowEndMs ^ (windowEndMs >>> 32)))) * 31) + ((int) (defaultPositionUs ^ (defaultPositionUs >>> 32)))) * 31 + (this.isDynamic ? 1 : 0)) * 31 + (this.isLive ? 1 : 0)) * 31 + (this.isPlaceholder ? 1 : 0)) * 31;
        long liveOffsetMs = this.liveOffsetMs;
        long defaultPositionMs = this.defaultPositionMs;
        int i8 = ((((i7 + ((int) (liveOffsetMs ^ (liveOffsetMs >>> 32)))) * 31 + ((int) (defaultPositionMs ^ (defaultPositionMs >>> 32)))) * 31 + this.periodIndex) * 31 + this.windowIndex) * 31;
        long contentPositionMs = this.contentPositionMs;
        return i8 + ((int) (contentPositionMs ^ (contentPositionMs >>> 32)));
    }
}
