package app.core

/** A row of the catalogue: a category's name and its entries. */
class CatalogItem5(
    @JvmField val rawName: String,
    @JvmField val items: List<FileEntry2>
) {
    val title: String get() = rawName.trim()
}
