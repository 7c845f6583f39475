package app.core

/**
 * The VOD catalogue as CatalogBuilder2.loadCatalog builds it: the film and series categories as
 * (id, name) pairs, and the films and series as MasterItem.
 */
data class CatalogResult(
    @JvmField val movieCategories: List<Pair<String, String>>,
    @JvmField val movies: List<MasterItem>,
    @JvmField val seriesCategories: List<Pair<String, String>>,
    @JvmField val series: List<MasterItem>,
)
