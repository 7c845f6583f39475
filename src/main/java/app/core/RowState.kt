package app.core

/**
 * A card of HomeScreen3's row: the catalog item and whether the user follows it (followed titles
 * show the "Seguir" badge and the "Seguir viendo" header). HomeScreen3.callbacks holds the card
 * whose focus is pending, which MenuFocusTask shows after a short delay.
 */
data class RowState(@JvmField val item: CatalogItem4, @JvmField val follow: Boolean)
