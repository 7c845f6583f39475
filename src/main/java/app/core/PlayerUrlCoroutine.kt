package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchPlayerUrl(
        isTv: Boolean, categoryId: String?, videoId: String, extension: String?) {
        val mediaType = if (isTv) "tv" else "movie"
        val year = CardHelper.releaseYear(videoId, extension)
        // CatalogFetcher is the coroutine body run on the IO dispatcher: it looks the title up in
        // the catalogue, so the entry is cached before the trailer is asked for.
        withContext(Dispatchers.IO, CatalogFetcher(mediaType, categoryId, videoId, year))
    }

/** Coroutine body that [ActivityTaskRunner.updateAndLaunch] launches: runs [fetchPlayerUrl]. */
class PlayerUrlCoroutine(
    private val isTv: Boolean,
    private val categoryId: String?,
    private val videoId: String,
    private val extension: String?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fetchPlayerUrl(isTv, categoryId, videoId, extension)
}
