package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.view.View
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
    override suspend fun invoke(scope: CoroutineScope) = load()


    /**
     * Categories and folders load first, the list is built off the caller's thread, then shown.
     * Any failure other than cancellation shows the offline message instead.
     */
    suspend fun load() {
        try {
            val categories = ChannelRepository.loadCategories(activity.settings)
            val folders = CustomFoldersManager.load(activity)

            // Canales de los grupos "kids", sin repetir streamId
            val kidsStreams: List<LiveStream> = if (activity.listMode == "kids") {
                try {
                    val catalog = LiveCatalogRepository.loadCatalog(activity.settings)
                    LiveCatalogRepository.groupsFor(catalog, "kids")
                        .flatMap { it.streams }
                        .distinctBy { it.streamId }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine stops instead of carrying on with
                    // an empty kids list.
                    throw e
                } catch (e: Exception) {
                    // A failed kids catalog load leaves no kids channels rather than failing the
                    // whole load.
                    emptyList()
                }
            } else {
                emptyList()
            }

            // Canales marcados como favoritos
            val favoriteStreams: List<LiveStream> = if (activity.listMode == "favoritos") {
                try {
                    val favoriteIds = activity.settings.favoriteIds()
                    LiveCatalogRepository.loadCatalog(activity.settings).allStreams
                        .filter { it.streamId in favoriteIds }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A failed favorites load likewise falls back to an empty list.
                    emptyList()
                }
            } else {
                emptyList()
            }

            // withContext resumes on the caller's dispatcher before showItems touches the views.
            val list = withContext(Dispatchers.Default) {
                CatalogBuilderMaster.buildAllCategories(
                    activity = activity,
                    categories = categories,
                    folders = folders,
                    kidsStreams = kidsStreams,
                    favoriteStreams = favoriteStreams
                )
            }
            showItems(list)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            showOffline()
        }
    }

    private fun showItems(list: List<NamedList>) {
        activity.progressBar.visibility = View.GONE
        // The selected row's name is saved before items are replaced, so the selection follows the
        // row by name even if its index moves.
        val previousSelection = activity.items.getOrNull(activity.currentIndex)?.name
        activity.items = list
        val currentAdapter = activity.recyclerView.adapter
        // An existing ItemAdapter is updated in place. A new one is created only when none is
        // attached.
        if (currentAdapter is ItemAdapter) {
            currentAdapter.items = activity.items
            currentAdapter.notifyDataSetChanged()
        } else {
            activity.recyclerView.adapter = ItemAdapter(
                activity.items,
                { activity.openItem(it) },
                { _, position -> activity.onItemSelected(position) }
            )
        }
        activity.emptyView.setText(
            activity.getString(if (activity.listMode == "favoritos") R.string.mt_sin_favoritos else R.string.mt_sin_nada)
        )
        activity.emptyView.visibility = if (activity.items.isEmpty()) View.VISIBLE else View.GONE
        // emptyBox is hidden only when the list is empty. Otherwise its visibility is left as it
        // was.
        activity.infoBox.visibility = if (activity.items.isEmpty()) View.INVISIBLE else activity.infoBox.visibility
        // Falls back to the first row when nothing was selected or the previous name is gone.
        val index = activity.items.indexOfFirst { it.name == previousSelection }.takeIf { it >= 0 } ?: 0
        if (activity.items.isNotEmpty()) {
            // Rows with no saved scroll position start at offset 0.
            val pos = activity.positions[index] ?: 0
            activity.scrollToIndex(index, pos)
        }
    }

    private fun showOffline() {
        activity.progressBar.visibility = View.GONE
        activity.emptyView.setText(R.string.no_connection)
        activity.emptyView.visibility = View.VISIBLE
    }
}
