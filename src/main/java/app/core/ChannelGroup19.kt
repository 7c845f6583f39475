package app.core

/** A named row of the Latino catalogue. */
class ChannelGroup19(
    @JvmField val name: String,
    @JvmField val items: List<LatinoItem>
)
