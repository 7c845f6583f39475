package app.core

/** A row of the cine home: its title, items, card type (columns) and, for type 3, the genre names. */
class FocusItems @JvmOverloads constructor(
    @JvmField val title: String,
    @JvmField val items: List<ContentItem>,
    @JvmField val columns: Int = 0,
    @JvmField val genres: List<String> = emptyList()
) {
    @JvmField var selectedIndex: Int = 0
}
