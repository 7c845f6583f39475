package com.lantatix.canales.temas.ryzen

import app.core.BrowseScreen
import app.core.CatalogLoader2
import app.core.ChannelCatalog
import app.core.MediaItem4
import app.core.MovieGroups
import app.core.NamedList4
import app.core.StringUtils3
import app.core.UiHelpers
import app.core.ViewHelpers
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CancellationException

// Favoritos: películas y series de Mi lista y canales favoritos (el inicio lo abre si hay alguno).
class FavoritosRy : BrowseScreen() {
    /**
     * Mode key handed to BrowseScreen; the rows come from the saved lists, not from a section.
     */
    val sectionKey = "pelis"

    private var favorites: List<LiveStream> = emptyList()

    override fun getMode() = sectionKey

    override fun emptyMessage(): String = getString(R.string.ry_sin_favs_t)

    override suspend fun fetchData(): Any {
        val catalog = CatalogLoader2.loadCatalog(prefs)
        // A failed channel fetch leaves no favourite channels but still shows movies and series.
        // Cancellation is rethrown so the coroutine still stops.
        favorites = try {
            ChannelCatalog.filtradoCanales(prefs, ChannelCatalog.fetchCatalogDefault(prefs))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        // Only the catalog is returned; buildRows reads favorites from the field set above.
        return catalog
    }

    override fun buildRows(movieGroups: MovieGroups): ArrayList<NamedList4> {
        val rows = ArrayList<NamedList4>()
        val movieIds = prefs.getIdList("mylist_movies")
        val seriesIds = prefs.getIdList("mylist_series")
        // Most recently added first; empty lists produce no row.
        CatalogLoader2.buildItems("pelis", movieGroups, movieIds, seriesIds).takeIf { it.isNotEmpty() }
            ?.let { rows.add(NamedList4(getString(R.string.ry_pelis), it)) }
        CatalogLoader2.buildItems("series", movieGroups, movieIds, seriesIds).takeIf { it.isNotEmpty() }
            ?.let { rows.add(NamedList4(getString(R.string.ry_series), it)) }
        // Favourite channels, without repeats, as kind 2 items (RyzenNavigator opens them live).
        val channelIds = prefs.getFavorites()
        val seen = HashSet<Long>()
        val channels = favorites.filter { StringUtils3.isFavorite(it, channelIds) }
            .filter { UiHelpers.addStreamId(it, seen) }
            .map { MediaItem4(2, it.streamId, ChannelCatalog.normalizeName(ViewHelpers.fixMojibake(it.name)), it.streamIcon, 0.0, "", 0L, "", 0) }
        channels.takeIf { it.isNotEmpty() }?.let { rows.add(NamedList4(getString(R.string.ry_tv_en_vivo), it)) }
        return rows
    }
}
