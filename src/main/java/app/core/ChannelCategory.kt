package app.core

/** A section of the Xdgo live screen: its groups of channels, in order. */
class ChannelCategory(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val emoji: String,
    @JvmField val items: List<ChannelGroup17>,
)
