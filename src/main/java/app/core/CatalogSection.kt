package app.core

/** A titled row of the xdgo catalogue or search results. */
class CatalogSection(
    @JvmField val title: String,
    @JvmField val items: List<VodItem>
)
