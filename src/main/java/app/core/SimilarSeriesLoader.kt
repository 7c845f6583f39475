package app.core

import android.view.View
import java.util.concurrent.CancellationException

class SimilarSeriesLoader(
    private val ownerBinder: StreamDetailView,
    private val seriesId: Int,
    private val timestamp: Long
) {

    suspend fun load() {
        // Any load failure is treated as no related items.
        val items = try {
            val catalog = CatalogLoader3.loadCatalog(ownerBinder.prefs)
            CatalogLoader3.findRelatedItems(catalog, seriesId, timestamp)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }

        ownerBinder.similar = items
        // INVISIBLE hides the title but keeps its layout space.
        ownerBinder.tituloParecidas.visibility =
            if (items.isEmpty()) View.INVISIBLE else View.VISIBLE

        ownerBinder.parecidas.adapter = ItemAdapter(
            items,
            { _, item, position, total -> ownerBinder.bindSimilar(item, position, total) },
            { item -> ownerBinder.openSimilar(item, items) },
            { _, _, _, _, _, _ -> }
        )
    }
}
