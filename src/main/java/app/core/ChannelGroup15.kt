package app.core

/** A home row: type 0 posters, 1 wide cards (continue watching, channels), 2 promo row. */
class ChannelGroup15(
    @JvmField val type: Int,
    @JvmField val name: String,
    @JvmField val items: List<Any?>
)
