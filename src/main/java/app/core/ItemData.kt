package app.core

/** One section of the catalogue's side list: its title, its items, and whether it opens the search screen. */
class ItemData(@JvmField val title: String, @JvmField val items: List<CatalogItem3>, @JvmField val isSearch: Boolean)
