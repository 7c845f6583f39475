/*
 * Waits 1.5 seconds, then asks DetailCache2 for a FileEntry3's details, using the banner's prefs
 * and two localized type labels. DebouncedSearch wraps this as a suspend lambda for
 * FeaturedBanner2 to launch.
 */
package app.core

import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun FeaturedBanner2.debouncedSearch(query: FileEntry3) {
    MediaUtils.delayCoroutine(1500L)

    // Cancellation is rethrown so the coroutine still ends as cancelled; any other exception is
    // dropped and the call returns normally.
    try {
        DetailCache2.loadDetails(prefs, query, context.getString(R.string.at_pelicula), context.getString(R.string.at_serie))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {}
}

/** Coroutine body launched by [FeaturedBanner2] for the next entry: loads its details ahead of time. */
class DebouncedSearch(
    private val banner: FeaturedBanner2,
    private val next: FileEntry3,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = banner.debouncedSearch(next)
}
