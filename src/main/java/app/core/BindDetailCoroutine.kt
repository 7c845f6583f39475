/*
 * Loads details for one file entry and, if the banner still shows a matching entry when they
 * arrive, fills its backdrop, title and synopsis. invoke forwards to run, so an instance works as
 * a suspend block over a CoroutineScope. Failures other than cancellation are dropped, leaving the
 * views unchanged.
 */
package app.core

import coil.Coil
import java.util.concurrent.CancellationException
import com.ziontv.tv.R
import coil.request.ImageRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BindDetailCoroutine(
    private val detailView: FeaturedBanner2,
    private val item: FileEntry3,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val detail = DetailCache2.loadDetails(
                settings = detailView.prefs,
                entry = item,
                movieTitle = detailView.context.getString(R.string.at_pelicula),
                seriesTitle = detailView.context.getString(R.string.at_serie),
            )
            val current = detailView.sourceList.getOrNull(detailView.currentIndex)
            // The load suspends, so the banner is checked again here. A match is judged by size
            // only, and a result for an entry of another size is discarded.
            if (current is FileEntry3 && current.size == item.size) {
                if (detail.backdrop.isNotBlank()) {
                    val view = detailView.backdropView
                    Coil.imageLoader(view.context).execute(
                        ImageRequest.Builder(view.context)
                            .data(detail.backdrop)
                            .target(view)
                            .crossfade(600)
                            .build()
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
