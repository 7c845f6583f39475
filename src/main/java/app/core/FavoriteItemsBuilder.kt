/*
 * Turns saved favourite ids into FavoriteItem rows. It loads all VOD streams and series for the
 * stored user, indexes each by id, and looks every id up in the matching map.
 */
package app.core

import com.lantatix.canales.model.Series
import com.lantatix.canales.model.VodStream

class FavoriteItemsBuilder(private val provider: SettingsStore, private val ids: List<String>) {
    suspend fun build(): List<FavoriteItem> {
        val streamsById = ApiRepository.getVodStreams(provider.getUser(), provider.getPass()).associateBy { it.vodId }
        val seriesById = ApiRepository.getSeries(provider.getUser(), provider.getPass()).associateBy { it.seriesId }

        // Each id carries a one-character type prefix; "s" marks a series.
        return ids.mapNotNull { prefixedId ->
            val id = prefixedId.drop(1).toLongOrNull() ?: return@mapNotNull null
            // Ids whose remainder is not a number, or that match no stream or series, are dropped.
            // For example "s12" looks up series 12, and any other prefix looks up a movie.
            when {
                prefixedId.startsWith("s") -> seriesById[id]?.let { series ->
                    FavoriteItem(id = id, nombre = series.name, poster = series.cover.orEmpty(), esSerie = true, containerExt = "", tipo = "Serie", isFav = true)
                }
                else -> streamsById[id]?.let { stream ->
                    FavoriteItem(id = id, nombre = stream.name, poster = stream.poster.orEmpty(), esSerie = false, containerExt = stream.ext, tipo = "Película", isFav = true)
                }
            }
        }
    }
}
