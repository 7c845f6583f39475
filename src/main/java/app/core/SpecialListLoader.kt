package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.view.View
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


    /**
     * Hides the progress bar in every outcome except cancellation, and shows the empty view when
     * the load fails or yields no items.
     */
    suspend fun load() {
        try {
            val parsedData = CatalogDataLoader.loadCatalog(listFlow.repository)

            // Items are built on the IO dispatcher, and the view updates below run back on the
            // caller's dispatcher.
            listFlow.items = withContext(Dispatchers.IO) {
                buildSpecialItems(categoryName, parsedData)
            }

            listFlow.progressBar.visibility = View.GONE

            if (listFlow.items.isEmpty()) {
                listFlow.emptyView.visibility = View.VISIBLE
            } else {
                listFlow.recyclerView.adapter = MovieListAdapter(
                    listFlow.items,
                    { item -> listFlow.onItemClicked(item) },
                    { item -> listFlow.onItemLongClicked(item) }
                )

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
}
