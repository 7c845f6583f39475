/*
 * Builds a favourites screen of up to three rows: saved movies, saved series and favourite
 * channels. query loads the stream catalog and, separately, the filtered channel list kept in
 * favorites. buildRows then orders the catalog by the saved id lists, turns matching channels into
 * type 2 items, and skips any empty row.
 */
package com.lantatix.canales.temas.elite

import app.core.CategoryGroup4
import app.core.ChannelCatalog
import app.core.MediaFileInfo
import app.core.MovieLists3
import app.core.RowsScreen
import app.core.StreamCatalog
import app.core.StringUtils3
import app.core.UiHelpers
import app.core.ViewHelpers
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CancellationException

class FavoritosEl : RowsScreen() {

    override fun getMode() = "pelis"
    override fun emptyMessage(): String = getString(R.string.el_sin_favs_t)

    private var favorites: List<LiveStream> = emptyList()

    override suspend fun query(): Any {
        val streams = StreamCatalog.loadCatalog(prefs)
        // A failed channel fetch gives no channel row but still returns the catalog; cancellation
        // is rethrown so the coroutine still stops.
        favorites = try {
            ChannelCatalog.filtradoCanales(prefs, ChannelCatalog.fetchCatalogDefault(prefs))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        return streams
    }

    override fun buildRows(catalog: MovieLists3): ArrayList<CategoryGroup4> {
        val rows = ArrayList<CategoryGroup4>()
        val movieOrder = prefs.getIdList("mylist_movies")
        val seriesOrder = prefs.getIdList("mylist_series")
        val channelIds = prefs.getFavorites()
        val factory = StreamCatalog
        factory.orderByIds("pelis", catalog, movieOrder, seriesOrder).takeIf { it.isNotEmpty() }?.let { rows.add(CategoryGroup4(getString(R.string.el_pelis), it)) }
        factory.orderByIds("series", catalog, movieOrder, seriesOrder).takeIf { it.isNotEmpty() }?.let { rows.add(CategoryGroup4(getString(R.string.el_series), it)) }
        // Favourite channels, without repeats
        val seen = HashSet<Long>()
        // Channels become type 2 items, the type BuscarEl draws as a channel, with year 0 and
        // empty extra fields.
        val favoriteChannels = favorites.filter { StringUtils3.isFavorite(it, channelIds) }
            .filter { UiHelpers.addStreamId(it, seen) }
            .map { MediaFileInfo(2, it.streamId, ChannelCatalog.normalizeName(ViewHelpers.fixMojibake(it.name)), it.streamIcon, 0.0, "", 0L, "", 0) }
        favoriteChannels.takeIf { it.isNotEmpty() }?.let { rows.add(CategoryGroup4(getString(R.string.el_canales), it)) }
        return rows
    }
}
