/*
 * One class implements several callback interfaces, and the int type given at construction picks
 * how each method behaves. apply converts single inputs, and for track sources and media periods
 * it builds a second matcher of type 17 to map every track group. indexOf ranks codec entries by
 * name prefix, and matchesTag tests four ids against two fixed sequences. invoke sends a player
 * listener either a release-timeout error or a first-frame notice, and accept releases a held
 * resource.
 */
package app.core;

import java.util.List;
import androidx.media3.common.util.Util;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import androidx.media3.exoplayer.source.MediaPeriod;

public final class CodecRuleMatcher implements Function, Releasable, EventConsumer, ChannelLoader4, KeyIndexer, ValueCallback {
    /**
     * Set per call site; a value with no matching case falls to each method's default branch.
     */
    public final int type;

    public CodecRuleMatcher(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        ((ResourceEntry) obj).resource.release();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 2:
                return new SourceItemWrapper((SourceItem) obj);
            case 5:
                TrackSource trackSource = (TrackSource) obj;
                trackSource.ensureReady();
                OD0 trackGroupArray = trackSource.trackGroups;
                CodecRuleMatcher mapper = new CodecRuleMatcher(17);
                // Type 17 has no case of its own, so each track group goes through the default
                // branch and yields its content; the mapped list is then copied into an immutable
                // list.
                return ImmutableList.copyOf(AppUiUtils.wrapList(trackGroupArray.b, mapper));
            case 10:
                return ((Event) obj).first;
            case 11:
                return ((Event) obj).second;
            case 12:
                OD0 trackGroups = ((MediaPeriod) obj).getTrackGroups();
                CodecRuleMatcher mapper2 = new CodecRuleMatcher(17);
                return ImmutableList.copyOf(AppUiUtils.wrapList(trackGroups.b, mapper2));
            case 14:
                return (TrackFormat) obj;
            case 16:
                return ImmutableList.of(((ItemHolder) obj).item);
            default:
                return ((Format2) obj).content;
        }
    }

    @Override
    public final List loadChannels(String key, boolean firstFlag, boolean secondFlag) throws DecoderLookupException {
        return DecoderInfoLookup.lookup(key, firstFlag, secondFlag);
    }

    public final boolean matchesTag(int version, int id0, int id1, int id2, int id3) {
        switch (this.type) {
            case 6:
                return false;
            default:
                // True only when the ids match one of two four-value sequences; with version 2 the
                // fourth id is not checked. Type 6 never matches.
                if ((id0 != 67 || id1 != 79 || id2 != 77 || (id3 != 77 && version != 2)) && (id0 != 77 || id1 != 76 || id2 != 76 || (id3 != 84 && version != 2))) {
                    return false;
                }
                return true;
        }
    }

    @Override
    public final int indexOf(Object obj) {
        int type = this.type;
        FlaggedItem flaggedItem = (FlaggedItem) obj;
        switch (type) {
            case 8:
                String name = flaggedItem.name;
                // Returns 1 for these two name prefixes, -1 for one named decoder below SDK 26,
                // and 0 otherwise; the default type ranks only the first prefix.
                if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
                    return 1;
                } else if (Util.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                    return -1;
                } else {
                    return 0;
                }
            default:
                if (flaggedItem.name.startsWith("OMX.google")) {
                    return 1;
                }
                return 0;
        }
    }

    @Override
    public final void invoke(Object obj) {
        int type = this.type;
        PlayerListener listener = (PlayerListener) obj;
        switch (type) {
            case 3:
                ErrorResult error = new ErrorResult("Player release timed out.");
                listener.onPlayerError(new PlaybackError(2, error, 1003));
                return;
            default:
                listener.onRenderedFirstFrame();
                return;
        }
    }

    @Override
    public final void release() {
    }
}
