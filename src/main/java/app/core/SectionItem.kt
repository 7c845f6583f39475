package app.core

/** A section of the channel picker: id, emoji prefix, label and its categories. */
class SectionItem(
    @JvmField val id: String,
    @JvmField val prefix: String,
    @JvmField val label: String,
    @JvmField val items: List<ChannelGroup10>,
)
