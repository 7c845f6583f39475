package app.core

/**
 * Rows host of the filas screen: its IndexedItem rows, the outer list, the row pool, the left
 * indent, the card builder (detailCache, a ChannelHolder) and the callback of a focused card.
 */
class Binding {
    @JvmField var items: List<Any> = emptyList()
    @JvmField var list: Any? = null
    @JvmField var scrollState: Any? = null
    @JvmField var indent: Int = 0
    @JvmField var detailCache: Any? = null
    @JvmField var onSelect: Any? = null
    /** Callback of a clicked card: (card item, its row). */
    @JvmField var onItemClick: Any? = null
}
