/*
 * Loads details for the FichaPeliWt screen inside a coroutine and binds them. Any failure other
 * than cancellation becomes null, so bindMovie and the loaded message still run. Cancellation is
 * rethrown, which skips binding.
 */
package app.core

import com.lantatix.canales.temas.worldtv.FichaPeliWt
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class FichaPeliWtLoadCoroutine(
    private val screen: FichaPeliWt,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val info = try {
            MetadataRepository.loadDetails(screen.settings, screen.x)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            null
        }
        bindMovieAndNotify(info)
    }

    private fun bindMovieAndNotify(info: Any?) {
        // The category name is looked up only when StreamCatalog2.cache is non-null; otherwise an
        // empty string is bound.
        val categoryName = StreamCatalog2.cache?.let { StreamCatalog2.findCategoryName(it, 0, screen.x.size) }
        // A result that is not a MovieInfo3, including null, binds as null.
        screen.bindMovie(info as? MovieInfo3, categoryName ?: "")
        screen.menu.setMessage(screen.getString(R.string.wt_peli_cargada))
    }
}
