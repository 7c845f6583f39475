package app.core

/** A streaming platform of the VOD grids: its key, shown name, the category words that find its titles, colour and logo. */
class CategoryFilter(
    val id: String,
    val name: String,
    val keywords: List<String>,
    val color: Int,
    val iconRes: Int,
) {
    /** The name the platforms overlay gives its button. */
    val label get() = name
}
