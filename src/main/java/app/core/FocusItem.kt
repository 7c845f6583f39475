package app.core

/** A section of the Apple TV live screen: id, title, emoji and its channel categories. */
class FocusItem(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val emoji: String,
    @JvmField val categories: List<CategoryItem>,
)
