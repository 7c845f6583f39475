package app.core

/** A section of the live-TV layout: key, title, emoji, gradient colours and its channel entries. */
class ChannelGroup16(
    @JvmField val key: String,
    @JvmField val title: String,
    @JvmField val emoji: String,
    @JvmField val colorStart: Int,
    @JvmField val colorEnd: Int,
    @JvmField val entries: List<ChannelEntry4>
)
