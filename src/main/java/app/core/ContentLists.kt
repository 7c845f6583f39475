package app.core

/**
 * The catalogue as [CatalogLoader5] loads it: movie and series categories as (id, name) pairs,
 * and the movie and series entries whose category was kept.
 */
class ContentLists(
    @JvmField val movieCats: List<Pair<String, String>>,
    @JvmField val movies: List<FileEntry2>,
    @JvmField val seriesCats: List<Pair<String, String>>,
    @JvmField val series: List<FileEntry2>,
)
