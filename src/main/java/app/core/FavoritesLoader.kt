/*
 * Loads the catalog once and returns the "pelis" favourites followed by the "series" favourites.
 * Both lookups get the same id lists, and errors are left to the caller.
 */
package app.core

import com.lantatix.canales.temas.worldtv.FavoritosWtActivity

suspend fun FavoritosWtActivity.loadFavorites(
    favMovieIds: List<Long>,
    favSeriesIds: List<Long>,
): List<MediaFile> {
    val catalog = StreamCatalog2.loadCatalog(settings)
    return StreamCatalog2.getFavorites("pelis", catalog, favMovieIds, favSeriesIds) +
            StreamCatalog2.getFavorites("series", catalog, favMovieIds, favSeriesIds)
}
