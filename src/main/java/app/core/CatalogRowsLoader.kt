/*
 * Loads the catalog and fills the lobby screen's counters and its single row list. Up to 15
 * followed items come first, then up to 30 other items with the highest ids. The previous
 * selection is kept by kind and id across the reload. Focus is restored only if the list held it
 * before. A notice is shown when loading fails or nothing is left. Finally the previous refresh
 * job is cancelled, collection is started for the featured rows, and the channel count is
 * refreshed.
 */
package app.core

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.concurrent.CancellationException

class CatalogRowsLoader(private val screen: LobbyScreen) {
    suspend fun load() {
        val activity = screen.activity as HomeActivity
        // Any failure except cancellation becomes null, which shows the no-connection notice.
        // Cancellation is rethrown so the coroutine still stops.
        val catalog = try {
            CatalogLoader.loadCatalog(screen.preferences)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (catalog == null) {
            screen.aviso.setText(R.string.no_connection)
            screen.aviso.visibility = View.VISIBLE
            // The channel count is refreshed even on failure. The early return leaves the rows
            // already on screen unchanged.
            activity.lifecycleScope.launch { screen.refreshChannelCount() }
            return
        }
        val integerFormat = NumberFormat.getIntegerInstance()
        screen.nPelis.text = activity.getString(R.string.ica_n_pelis, integerFormat.format(catalog.pelis.size))
        screen.nSeries.text = activity.getString(R.string.ica_n_series, integerFormat.format(catalog.extraList.size))
        val byId = catalog.pelis.associateBy { it.id }
        val seriesById = catalog.extraList.associateBy { it.id }
        // Followed entries are stored as a type letter ('m' movie, 's' series) followed by the id
        val trendingRows = screen.preferences.getFollowing().mapNotNull { entry ->
            val id = entry.drop(1).toLongOrNull() ?: return@mapNotNull null
            when (entry.firstOrNull()) {
                'm' -> byId[id]
                's' -> seriesById[id]
                else -> null
            }
        }.distinctBy { Pair(it.kind, it.id) }.take(15)
        // Keys pair kind with id, so a movie and a series that share an id stay distinct. The
        // latest row skips anything already in the trending row.
        val reservedKeys = trendingRows.map { Pair(it.kind, it.id) }.toSet()
        val latestRows = (catalog.pelis + catalog.extraList).asSequence()
            .filter { Pair(it.kind, it.id) !in reservedKeys }
            .sortedByDescending { it.id }
            .take(30)
            .toList()
        val rows = trendingRows.map { RowState(it, follow = true) } + latestRows.map { RowState(it, follow = false) }
        // Both the focus state and the selected row are read before the items are replaced,
        // because the old list is needed to find them.
        val hadFocus = activity.currentFocus?.let { screen.rv.findContainingItemView(it) } != null
        val selectedForCompare = screen.items.getOrNull(screen.selectedIndex)
        screen.items = rows
        (screen.rv.adapter as ItemAdapter<RowState>).setItems(rows)
        val selKey = selectedForCompare
        val idx = if (selKey == null) {
            -1
        } else {
            // If the old selection was series 7 and it now sits at index 0, selectedIndex becomes
            // 0. If it is gone, -1 falls back to 0.
            screen.items.indexOfFirst { it.item.kind == selKey.item.kind && it.item.id == selKey.item.id }
        }
        screen.selectedIndex = if (idx >= 0) idx else 0
        if (hadFocus) {
            if (screen.items.isEmpty()) {
                screen.focusMainTab()
            } else {
                RecyclerFactory.focusPosition(screen.rv, screen.selectedIndex)
            }
        }
        screen.aviso.visibility = if (screen.items.isEmpty()) View.VISIBLE else View.GONE
        if (screen.items.isEmpty()) screen.aviso.setText(R.string.ica_sin_catalogo)
        screen.nombreFila.setText(
            if (screen.items.firstOrNull()?.follow == true) {
                R.string.ica_fila_seguir
            } else {
                R.string.ica_fila_nuevas
            }
        )
        screen.nombreFila.visibility = if (screen.items.isEmpty()) View.INVISIBLE else View.VISIBLE
        // Latest rows are preferred, with trending rows as the fallback when no other items exist.
        val featuredRows = latestRows.ifEmpty { trendingRows }
        screen.refreshJob?.cancel()
        if (featuredRows.isNotEmpty()) {
            if (screen.selectedItem == null) {
                val first = featuredRows.first()
                val firstRow = featuredRows.first()
                // Because latest rows exclude trending keys, this is true only when the fallback
                // to trending rows was taken.
                val following = screen.items.firstOrNull { it.item === firstRow }?.follow == true
                screen.showItem(first, following)
            }
            screen.refreshJob = activity.lifecycleScope.launch { screen.collectTopItems(featuredRows) }
        }
        activity.lifecycleScope.launch { screen.refreshChannelCount() }
    }
}
