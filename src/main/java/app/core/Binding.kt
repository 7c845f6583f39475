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

    /** Scrolls the list to row [row] and focuses its remembered card (FocusScrollTask2 kind 13). */
    fun selectRow(row: Int) {
        val rv = list as androidx.recyclerview.widget.RecyclerView
        rv.scrollToPosition(row)
        rv.post(FocusScrollTask2(row, 13, this))
    }
}
