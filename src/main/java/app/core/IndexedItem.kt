package app.core

/** A titled row of the filas home; columns picks the card layout as in FocusItems. */
class IndexedItem @JvmOverloads constructor(
    @JvmField val title: String,
    @JvmField val items: List<Any?>,
    @JvmField val columns: Int = 0
) {
    @JvmField var selectedIndex: Int = 0
}
