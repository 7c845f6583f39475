package app.core

import coil.Coil
import java.util.concurrent.CancellationException
import com.ziontv.tv.R
import coil.request.ImageRequest

class BindDetailCoroutine(
    private val detailView: FeaturedBanner2,
    private val item: SearchQuery,
) {
    suspend fun run() {
        // Failures other than cancellation are swallowed, and the view keeps its previous content.
        try {
            val detail = DetailCache2.loadDetails(
                prefs = detailView.prefs,
                item = item,
                movieLabel = detailView.context.getString(R.string.at_pelicula),
                seriesLabel = detailView.context.getString(R.string.at_serie),
            )
            val current = detailView.sourceList.getOrNull(detailView.currentIndex)
            // Details are applied only while the current entry's size still matches this item, so
            // a late result does not overwrite a newer selection.
            if (current != null && current.size == item.size) {
                if (detail.backdrop.isNotBlank()) {
                    val view = detailView.backdropView
                    Coil.imageLoader(view.context).execute(
                        ImageRequest(view.context).apply {
                            data = detail.backdrop
                            target(view)
                            quality(600)
                        }.build()
                    )
                }
                detailView.hDatos.text = detail.title
                detailView.hSinopsis.text = detail.synopsis
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
