package app.core

/**
 * A row of the catalog of the ibo pro theme: its key (a category id, or "__retomar__", "__todos__",
 * "__favorito__" for the three fixed rows), its title and its titles.
 */
class Category5(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val items: List<Any?>
)
