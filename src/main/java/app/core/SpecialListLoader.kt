/*
 * Loads the special list for one category and fills the list screen. load fetches the catalog
 * through the flow's repository, builds the items on the IO dispatcher and stores them on the
 * flow. It then hides the progress bar and shows either the empty view or an adapter whose cards
 * bindItem fills. Running it as a suspend function of a CoroutineScope only delegates to load.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.lantatix.canales.temas.flujo.EspecialListaFlujo
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpecialListLoader(
    private val listFlow: EspecialListaFlujo,
    private val categoryName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()


    suspend fun load() {
        // Cancellation is rethrown so the surrounding coroutine stops; any other failure hides the
        // spinner and shows the no-connection text instead.
        try {
            val parsedData = CatalogLoader4.loadCatalog(listFlow.repository)

            // Only the list building moves to IO; withContext then returns to load's calling
            // context for the view changes below.
            listFlow.items = withContext(Dispatchers.IO) {
                buildSpecialItems(categoryName, parsedData)
            }

            listFlow.progressBar.visibility = View.GONE

            if (listFlow.items.isEmpty()) {
                listFlow.emptyView.visibility = View.VISIBLE
            } else {
                listFlow.recyclerView.adapter = MovieListAdapter(
                    listFlow.items,
                    ViewFactory3(listFlow, 15),
                    { view: Any?, item: Any?, position: Any? -> bindItem(view as View, item as FileEntry5, (position as Number).toInt()) }
                )

                // Starts the list at its first item.
                CommonUtils.scrollToPositionAndFocus(listFlow.recyclerView, 0, 10)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            listFlow.progressBar.visibility = View.GONE
            listFlow.emptyView.setText(R.string.no_connection)
            listFlow.emptyView.visibility = View.VISIBLE
        }
    }

    /** The items of the theme's sections, movies and series together, newest first, as the flujo screens keep them. */
    private fun buildSpecialItems(categoryName: String, lists: MovieLists): List<FileEntry5> =
        CatalogLoader4.mixedSectionItems(categoryName, lists).map {
            FileEntry5(it.kind, it.id, it.title, it.artwork, it.ratio, it.mimeType, it.order, it.path, it.size)
        }

    /** Fills a card of [ViewFactory3] kind 15: poster and title; click opens the item, focus and keys as the screen handles them. */
    private fun bindItem(view: View, item: FileEntry5, position: Int) {
        // The card's tag must already hold an ImageTextViews, or the cast throws.
        val holder = view.tag as ImageTextViews
        holder.label.text = item.name
        val request = ImageRequest.Builder(view.context).data(item.path).target(holder.icon).crossfade(true).build()
        // Coil loads the poster from item.path into the icon asynchronously, with a crossfade.
        Coil.imageLoader(view.context).enqueue(request)
        view.setOnClickListener(ClickDispatcher(listFlow, 10, item))
        view.onFocusChangeListener = FocusChangeListener5(listFlow, position, item, 2)
        view.setOnKeyListener(KeyListener2(listFlow, position, 7))
    }
}
