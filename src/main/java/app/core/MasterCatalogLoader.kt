/*
 * Builds the master catalog screen's sections and puts them into the activity's row list. load()
 * reads the categories, builds the folder titles from string resources, and loads extra channel
 * lists only for the "kids" or "favoritos" list modes. It then builds the sections on
 * Dispatchers.Default and hands them to showItems, which swaps them into activity.allItems and
 * restores the previous row selection. Any failure except cancellation ends in showOffline
 * instead.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.view.View
import com.lantatix.canales.GridActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.master.CatalogoMasterActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MasterCatalogLoader(
    private val activity: CatalogoMasterActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the loader be launched directly as a coroutine body; the scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()


    suspend fun load() {
        try {
            val categories = CatalogBuilder2.loadCatalog(activity.settings)
            val folders = ContentOptions(
                activity.getString(R.string.mt_recientes), activity.getString(R.string.mt_estrenos),
                activity.getString(R.string.mt_peliculas), activity.getString(R.string.mt_series),
                activity.getString(R.string.mt_canales), activity.getString(R.string.mt_tv_kids),
            )

            // Canales de los grupos "kids", sin repetir streamId
            val kidsStreams: List<LiveStream> = if (activity.listMode == "kids") {
                // A failure here only empties the kids list rather than aborting the whole load;
                // distinctBy keeps the first stream per streamId when a channel sits in several
                // matching categories.
                try {
                    val catalog = LiveCatalogRepository.loadCatalog(activity.settings, false)
                    LiveCatalogRepository.groupsFor(catalog, "kids")
                        .flatMap { it.streams }
                        .distinctBy { it.streamId }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so a cancelled load stops instead of being treated
                    // as an error.
                    throw e
                } catch (e: Exception) {
                    emptyList()
                }
            } else {
                emptyList()
            }

            // Canales marcados como favoritos
            val favoriteStreams: List<LiveStream> = if (activity.listMode == "favoritos") {
                try {
                    // The favorites list keeps the catalog's channel order, not the order of the
                    // saved ids.
                    val favoriteIds = activity.settings.favorites
                    LiveCatalogRepository.loadCatalog(activity.settings, false).channels
                        .filter { it.streamId in favoriteIds }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    emptyList()
                }
            } else {
                emptyList()
            }

            // Section building runs on Dispatchers.Default, and the views are touched only after
            // it returns to the caller's context.
            val list = withContext(Dispatchers.Default) {
                CatalogBuilder2.buildSections(
                    activity.listMode,
                    categories,
                    folders,
                    kidsStreams,
                    favoriteStreams,
                    activity.settings.getIdList("mylist_movies").toSet(),
                    activity.settings.getIdList("mylist_series").toSet(),
                )
            }
            showItems(list)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            showOffline()
        }
    }

    private fun showItems(list: List<NamedList3>) {
        activity.progressBar.visibility = View.GONE
        // The name of the currently selected row is captured before allItems is replaced, so the
        // selection can be found again by name; an out-of-range index gives null.
        val previousSelection = (activity.allItems.getOrNull(activity.currentIndex) as NamedList3?)?.name
        activity.allItems = list
        val currentAdapter = activity.recyclerView.adapter
        // An existing ItemAdapter is reused and fully refreshed; otherwise a new one is created
        // whose row binder delegates to bindRow.
        if (currentAdapter is ItemAdapter) {
            currentAdapter.items = activity.allItems
            currentAdapter.notifyDataSetChanged()
        } else {
            activity.recyclerView.adapter = ItemAdapter(
                activity.allItems,
                CatalogoItemFactory2(activity, 0),
                { row: Any, item: Any, position: Int -> bindRow(row as View, item as NamedList3, position) }
            )
        }
        activity.emptyView.setText(
            activity.getString(if (activity.listMode == "favoritos") R.string.mt_sin_favoritos else R.string.mt_sin_nada)
        )
        activity.emptyView.visibility = if (activity.allItems.isEmpty()) View.VISIBLE else View.GONE
        // INVISIBLE keeps the info box's space when the list is empty; otherwise its visibility is
        // left unchanged.
        activity.infoBox.visibility = if (activity.allItems.isEmpty()) View.INVISIBLE else activity.infoBox.visibility
        // If the previous row named "Series" is now third, index is 2; if the name is missing or
        // there was no selection, index falls back to 0.
        val index = activity.allItems.indexOfFirst { (it as NamedList3).name == previousSelection }.takeIf { it >= 0 } ?: 0
        if (activity.allItems.isNotEmpty()) {
            // positions holds the saved card position per row index, defaulting to 0 for rows
            // never visited.
            val pos = activity.positions[index] ?: 0
            activity.scrollToIndex(index, pos)
        }
    }

    /** A row: the section title and its cards (opened and focused through the card binder). */
    private fun bindRow(row: View, section: NamedList3, position: Int) {
        // The row view's tag must already hold its TitleListViews, otherwise this cast throws.
        val views = row.tag as TitleListViews
        views.titleView.text = section.name
        // Each row gets a fresh card adapter, and its row position is passed to the card binder.
        views.listView.adapter = ItemAdapter(section.items, CatalogoItemFactory2(activity, 1), CarouselItemBinder(activity, position, 2))
    }

    /**
     * allItems is left untouched here, so earlier rows stay in the adapter beneath the message.
     */
    private fun showOffline() {
        activity.progressBar.visibility = View.GONE
        activity.emptyView.setText(R.string.no_connection)
        activity.emptyView.visibility = View.VISIBLE
    }
}

/** The live categories of the account whose name marks them as [key] ("kids": children's channels), with their channels. */
private fun LiveCatalogRepository.groupsFor(catalog: AccountData, key: String): List<ChannelEntry4> =
    catalog.providerCategories
        .filter { key == "kids" && GridActivity.KIDS_KEYWORDS.any { word -> it.categoryName.uppercase().contains(word) } }
        .map { category -> ChannelEntry4(category.categoryName, category.categoryId, catalog.channels.filter { it.categoryId == category.categoryId }) }
