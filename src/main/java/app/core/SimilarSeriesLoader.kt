/*
 * Loads the catalog, picks the entries related to seriesId and timestamp, and shows them in the
 * parecidas list. A failed load yields an empty list, which hides the section title.
 */
package app.core

import android.view.View
import java.util.concurrent.CancellationException

class SimilarSeriesLoader(
    private val ownerBinder: StreamDetailView,
    private val seriesId: Int,
    private val timestamp: Long
) {

    suspend fun load() {
        val items = try {
            val catalog = CatalogLoader3.loadCatalog(ownerBinder.prefs)
            CatalogLoader3.findRelated(catalog, seriesId, timestamp)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }

        ownerBinder.parecidas = items
        // INVISIBLE hides the title but keeps its layout space.
        ownerBinder.tituloParecidas.visibility =
            if (items.isEmpty()) View.INVISIBLE else View.VISIBLE

        ownerBinder.parecidasView.adapter = ItemAdapter(items, ViewFactory5(ownerBinder, 2), ItemBinder5(ownerBinder, 4, items))
    }
}
