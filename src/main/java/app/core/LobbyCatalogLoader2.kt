/*
 * Loads the catalog and refreshes the home screen's single row, its count labels and its header.
 * Followed keys from settings are resolved against the de-duplicated movies and history entries,
 * and unfollowed items, newest id first, fill the rest. After the adapter's list is replaced,
 * focus is restored to the same item. The first candidate is then previewed and a fresh snapshot
 * job replaces any pending one. Both the success path and the no-catalog path launch
 * updateChannelCount on the activity's lifecycle scope.
 */
package app.core

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.concurrent.CancellationException

/**
 * Carga el catálogo del lobby: la fila de "seguir viendo" (hasta 15) y la de
 * novedades (hasta 30), sin repetir en la segunda lo que ya está en la primera.
 */
class LobbyCatalogLoader2(
    private val p: HomeFeaturedScreen
) {
    suspend fun load() {
        // Cancellation is rethrown so it does not show the no-connection notice. Any other
        // exception is handled like a missing catalog.
        val catalog = try {
            EpgCache.load(p.settings)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (catalog == null) {
            // Sin conexión: se muestra el aviso.
            p.sourceView.setText(R.string.no_connection)
            p.sourceView.visibility = View.VISIBLE
            (p.activity as HomeActivity).lifecycleScope.launch {
                p.updateChannelCount()
            }
            return
        }
        val nf = NumberFormat.getIntegerInstance()
        val newMovies = catalog.movies.distinctBy { it.id }
        // The series count and the series lookups both come from catalog.history.
        val newSeries = catalog.history.distinctBy { it.id }
        p.genreView.text = p.activity.getString(R.string.xca_n_pelis, nf.format(newMovies.size))
        p.castView.text = p.activity.getString(R.string.xca_n_series, nf.format(newSeries.size))

        val moviesById = newMovies.associateBy { it.id }
        val seriesById = newSeries.associateBy { it.id }
        // Claves del tipo "m<id>" (película) o "s<id>" (serie).
        val followedEntries = p.settings.getFollowing().mapNotNull { key ->
            val id = key.drop(1).toLongOrNull()
                ?: return@mapNotNull null
            // "s7" resolves to series 7. Keys such as "x7", or "m" with no id, are dropped.
            when (key.firstOrNull()) {
                'm' -> moviesById[id]
                's' -> seriesById[id]
                else -> null
            }
        }.distinctBy { it.type to it.id }.take(15)
        // Pairs of type and id keep a movie and a series with the same id apart.
        val followedKeys = followedEntries.mapTo(HashSet()) { it.type to it.id }
        val newEntries = (newMovies + newSeries)
            .asSequence()
            .filterNot { (it.type to it.id) in followedKeys }
            .sortedByDescending { it.id }
            .take(30)
            .toList()

        val followItems = followedEntries.map { SelectableItem(it, true) }
        val newItems = newEntries.map { SelectableItem(it, false) }
        val visibleItems = followItems + newItems

        val activity = p.activity as HomeActivity

        // Whether the row held focus is checked before the list is swapped, so focus is only moved
        // when the row had it.
        val hadFocusBeforeUpdate = activity.currentFocus?.let { focus ->
            p.rowsView.findContainingItemView(focus) != null
        } == true
        val currentItem = p.items.getOrNull(p.rowFocusIndex)?.item
        p.items = visibleItems
        (p.rowsView.adapter as ItemAdapter).setItems(p.items)
        // Follows the previously focused item by type and id. If that item is gone, the index
        // resets to 0.
        p.rowFocusIndex = p.items.indexOfFirst { item ->
            currentItem?.let { current ->
                item.item.type == current.type && item.item.id == current.id
            } ?: false
        }.takeIf { it >= 0 } ?: 0
        if (hadFocusBeforeUpdate) {
            if (p.items.isEmpty())
                p.focusDefault()
            else
                MediaHelpers.scrollToPositionSafely(p.rowsView, p.rowFocusIndex, 10)
        }
        p.sourceView.isVisible = p.items.isEmpty()
        if (p.items.isEmpty()) p.sourceView.setText(R.string.xca_sin_catalogo)
        // The header names the follow row whenever the first item is a followed one, which means
        // the follow list is not empty.
        p.durationView.setText(
            if (p.items.firstOrNull()?.selected == true) R.string.xca_fila_seguir
            else R.string.xca_fila_nuevas
        )
        p.durationView.isInvisible = p.items.isEmpty()

        // New entries are preferred as candidates. Followed entries are used only when no new
        // entries exist.
        val candidates = newEntries.ifEmpty { followedEntries }
        p.pendingJob?.cancel()
        if (candidates.isNotEmpty()) {
            // A preview is shown only when nothing is displayed yet. The identity lookup finds the
            // wrapper of that same object to pass its followed flag.
            if (p.currentItem == null) {
                val firstCandidate = candidates.first()
                val sourceItem = p.items.firstOrNull { it.item === firstCandidate }
                p.showItem(firstCandidate, sourceItem?.selected == true)
            }
            p.pendingJob = activity.lifecycleScope.launch {
                p.buildItemSnapshot(candidates)
            }
        }

        activity.lifecycleScope.launch {
            p.updateChannelCount()
        }
    }
}
