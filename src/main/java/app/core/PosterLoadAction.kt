/*
 * Fetches a detail backdrop for one FileEntry3 and loads it into a recycled poster view with Coil,
 * as a suspend function object. If the view's tag no longer equals expectedTag after the fetch,
 * the holder now shows another item and nothing is loaded.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import coil.load
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException

internal class PosterLoadAction(
    private val presenter: FeaturedBanner2,
    private val item: FileEntry3,
    private val holder: ItemHolder3,
    private val expectedTag: String,
    private val fallbackTitle: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val context = presenter.context
        val backdropUrl = try {
            val details = DetailCache2.loadDetails(
                settings = presenter.prefs,
                entry = item,
                movieTitle = context.getString(R.string.at_pelicula),
                seriesTitle = context.getString(R.string.at_serie)
            )
            details.backdrop
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; any other failure yields a
            // blank URL.
            throw e
        } catch (_: Exception) {
            ""
        }

        if (holder.poster.tag != expectedTag) return

        // A blank backdrop makes fallbackTitle the value passed to load.
        holder.poster.load(backdropUrl.ifBlank { fallbackTitle })
    }
}
