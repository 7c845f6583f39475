package app.core

/** A fixed live section of the guide (ChannelClassifier.channels): its key, title and emoji. */
class ChannelEntry5(
    @JvmField val key: String,
    @JvmField val title: String,
    @JvmField val subtitle: String,
)
