package app.core

import com.lantatix.canales.model.LiveStream

/** A section of the IBO live screen: id, title, emoji icon and its categories. */
class SectionGroup(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val icon: String,
    @JvmField val categories: List<SectionEntry>,
) {
    /** Every channel of the section, each once, in category order. */
    val allStreams: List<LiveStream>
        get() = categories.flatMap { it.streams }.distinctBy { it.streamId }
}
