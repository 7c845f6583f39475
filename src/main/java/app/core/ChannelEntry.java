/*
 * Media subclass that adds a group title and an immutable list of items. It is built either from
 * every field or, through the short constructor, from two positions, a key, a title and a name,
 * with fixed defaults for the rest.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import java.util.List;

public final class ChannelEntry extends Media {
    public final String groupTitle;
    public final ImmutableList items;

    public ChannelEntry(String key, ChannelEntry channelEntry, String groupTitle, long offsetUs, int chapterIndex, long durationUs, DrmInitData drmInitData, String title, String url, long resolvedPositionUs, long presentationTimeOffsetUs, boolean isSeekable, List list) {
        super(key, channelEntry, offsetUs, chapterIndex, durationUs, drmInitData, title, url, resolvedPositionUs, presentationTimeOffsetUs, isSeekable);
        this.groupTitle = groupTitle;
        // Guava's copyOf takes an immutable snapshot, so later changes to the passed list do not
        // show here.
        this.items = ImmutableList.copyOf(list);
    }

    public ChannelEntry(long resolvedPositionUs, long presentationTimeOffsetUs, String key, String title, String name) {
        // The name argument fills the url slot, the chapter index is -1 and the entry is not
        // seekable.
        this(key, null, "", 0L, -1, -9223372036854775807L, null, title, name, resolvedPositionUs, presentationTimeOffsetUs, false, ImmutableList.of());
    }
}
