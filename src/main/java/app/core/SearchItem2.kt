package app.core

import com.lantatix.canales.model.LiveStream

/**
 * One tile of the World TV search results: its [label] and the [subtitle] under it (the
 * category), and what it opens: a film or series ([mediaFile]) or a live channel ([liveStream],
 * played within [streams], the list it was found in).
 */
class SearchItem2 @JvmOverloads constructor(
    @JvmField val label: String,
    @JvmField val subtitle: String,
    @JvmField val mediaFile: MediaFile? = null,
    @JvmField val liveStream: LiveStream? = null,
    @JvmField val streams: List<LiveStream> = emptyList(),
) {
    /** For Java callers passing a default mask: bit 4 leaves [mediaFile] null, bit 8 [liveStream], bit 16 [streams] empty. */
    constructor(label: String, subtitle: String, mediaFile: MediaFile?, liveStream: LiveStream?, streams: List<LiveStream>?, mask: Int) : this(
        label, subtitle,
        if (mask and 4 != 0) null else mediaFile,
        if (mask and 8 != 0) null else liveStream,
        if (mask and 16 != 0 || streams == null) emptyList() else streams,
    )
}
