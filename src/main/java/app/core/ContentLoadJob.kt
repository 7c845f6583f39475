/*
 * Loads the home catalog and shows it as rows in the given RecyclerView for one filter tab. The
 * catalog is fetched, then turned into sections by HomeSectionsLoader on Dispatchers.Default. If
 * that tab is still selected when loading ends, the job rebuilds the row list, installs a new
 * adapter, sets the notice text, restores focus and reschedules the owner's autoplay task.
 */
package app.core

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentLoadJob(
    private val owner: LobbyPage,
    private val filter: Int,
    private val recycler: RecyclerView,
) {

    suspend fun run() {
        // The key is taken before loading starts, but it is stored only after the tab check below,
        // so a discarded run never updates lastFilterKey.
        val fresh = owner.buildMyListKey()

        val catalog = try {
            val loaded = CatalogLoader3.loadCatalog(owner.userPrefs)
            val favorites = owner.userPrefs.following
            val movies = owner.userPrefs.getIdList("mylist_movies").toSet()
            val series = owner.userPrefs.getIdList("mylist_series").toSet()
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Default, HomeSectionsLoader(
                    owner,
                    filter,
                    loaded,
                    favorites,
                    movies,
                    series,
                    null,
                ) as suspend CoroutineScope.() -> ListPair)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being treated as a failed
            // load.
            throw e
        } catch (e: Exception) {
            // Any other failure becomes a null catalog, which leaves the list empty and selects
            // the no_connection notice.
            null
        }

        // A newer filter was selected while loading
        if (filter != owner.selectedTab) return

        owner.lastFilterKey = fresh

        val activity = owner.host as HomeActivity
        // Focus is checked before the adapter is replaced, while the old item views are still
        // attached.
        val hadFocusInside = MathUtils.isInside(activity.currentFocus, recycler)

        val items = buildList<Any> {
            if (catalog != null) {
                val recs = catalog.primary
                if (recs.isNotEmpty()) {
                    // The second argument is true only for filter 6.
                    add(ChannelListResult(recs, filter == 6))
                }
            }

            if (catalog != null) {
                val section = catalog.secondary
                if (section != null) {
                    // One row is added for each group in the secondary section.
                    section.forEach { channels -> add(LobbyChannelRow(channels as CategoryGroup4)) }
                }
            }
        }

        owner.categoryStreams = items
        // The other two lists are cleared, so categoryStreams is the only list the owner holds for
        // this tab.
        owner.categoryList = null
        owner.secondaryList = null

        recycler.adapter = ItemAdapter5(
            items,
            HomeItemLayoutFactory(owner, 0),
            LobbyRowBinder(owner, 0),
            EmptyComparator.NONE,
        )

        // A failed load wins over the filter check: filter 7 with a null catalog still shows
        // no_connection.
        owner.noticeText.text = activity.getString(
            when {
                catalog == null -> R.string.no_connection
                filter == 7 -> R.string.xp_sin_historial
                else -> R.string.xp_vacio
            }
        )

        // The notice shows only when there are no rows, so its text is unused whenever rows exist.
        owner.noticeText.isVisible = owner.categoryStreams.isEmpty()

        if (hadFocusInside) {
            owner.focusFirstItem()
        }

        val handler = owner.mainHandler
        val rx = owner.autoPlayTask
        // Removing before posting keeps only one autoplay callback pending, due 7000 ms after the
        // most recent run.
        handler.removeCallbacks(rx)
        handler.postDelayed(rx, 7000L)
    }
}
