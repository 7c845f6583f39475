/*
 * Subclass of St0 whose n override rewrites each Format before passing it on to St0's n. Unchanged
 * formats are passed through as the same object.
 */
package app.core;

import java.util.Map;
import androidx.media3.exoplayer.upstream.Allocator;

public final class TimestampStrippingFilter extends St0
{
    /**
     * Keyed by the q field of the format's drmInitData; a mapped value replaces the format's own.
     */
    public final Map formatMap;

    public yz overrideFormat;

    public TimestampStrippingFilter(Allocator allocator, PlaybackSession playbackSession, Dz eventDispatcher, Map map) {
        super(allocator, playbackSession, eventDispatcher);
        this.formatMap = map;
    }

    // Swaps in the mapped DRM data and drops the HLS transport stream timestamp entry from the metadata.
    @Override
    public final Format3 n(Format3 format) {
        // When overrideFormat is set, it takes precedence over the format's own value before the
        // map lookup.
        yz drmInitData = overrideFormat;
        if (drmInitData == null) {
            drmInitData = format.drmInitData;
        }
        if (drmInitData != null) {
            yz mediaFormatHolder = (yz) formatMap.get(drmInitData.q);
            if (mediaFormatHolder != null) {
                drmInitData = mediaFormatHolder;
            }
        }
        MetadataSet metadataSet = format.metadata;
        if (metadataSet != null) {
            int length = metadataSet.entries.length;
            int i = 0;
            int j = 0;
            // Finds the index of the first lk0 entry whose p equals the timestamp key, or -1 if
            // there is none.
            for (; ; ) {
                if (j < length) {
                    Entry2 entryClass = metadataSet.entries[j];
                    if (entryClass instanceof lk0) {
                        lk0 fragment = (lk0) entryClass;
                        if ("com.apple.streaming.transportStreamTimestamp".equals(
                                fragment.p)) {
                            i = j;
                            break;
                        }
                    }
                    j += 1;
                } else {
                    i = -1;
                    break;
                }
            }
            if (i != -1) {
                // Removing the only entry leaves the metadata null rather than an empty set.
                if (length == 1) {
                    metadataSet = null;
                } else {
                    Entry2[] navigationDrawer = new Entry2[length - 1];
                    j = 0;
                    while (j < length) {
                        if (j != i) {
                            // Entries after the removed one move down by one. Example: entries A,
                            // T, B with T at index 1 become A at 0 and B at 1.
                            navigationDrawer[(j < i ? j : j - 1)] = metadataSet.entries[j];
                        }
                        j += 1;
                    }
                    metadataSet = new MetadataSet((Entry2[]) navigationDrawer);
                }
            }
        }
        // These are reference comparisons: a new Format is built only if either value was
        // replaced.
        if (drmInitData != format.drmInitData ||
                metadataSet != format.metadata) {
            FormatBuilder builder = format.buildUpon();
            builder.drmInitData = drmInitData;
            builder.metadata = metadataSet;
            format = builder.build();
        }
        return super.n(format);
    }
}
