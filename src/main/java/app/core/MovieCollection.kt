package app.core

/** The loaded catalog: movie and series categories (id to name) and items, with lazy indexes by key. */
class MovieCollection(
    @JvmField val featured: List<Pair2<String, String>>,
    @JvmField val movies: List<CatalogItem3>,
    @JvmField val recent: List<Pair2<String, String>>,
    @JvmField val popular: List<CatalogItem3>,
) {
    @Suppress("UNCHECKED_CAST")
    @JvmField val firstLazy: Lazy<Map<Long, CatalogItem3>> = lazy { MapSupplier(this, 0).invoke() as Map<Long, CatalogItem3> }

    @Suppress("UNCHECKED_CAST")
    @JvmField val secondLazy: Lazy<Map<Long, CatalogItem3>> = lazy { MapSupplier(this, 1).invoke() as Map<Long, CatalogItem3> }
}
