/*
 * Looks up a poster URL for one catalog item, caches it in LobbyPage.posterCache under the item's
 * cache key, then loads it into the holder's image with Coil.
 */
package app.core

import coil.load
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class ImageLoadTask(
    private val repository: LobbyPage,
    private val key: CatalogItem,
    private val holder: PosterHolder2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val url = try {
            LobbyPage.fetchStreamRecord(repository, key)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ""
        }
        // A failed lookup becomes an empty string, so errors and blank results leave both the
        // cache and the image untouched.
        if (url.isBlank()) return
        LobbyPage.posterCache[key.cacheKey()] = url
        // Validar que este holder siga mostrando el mismo item
        if (holder.label.text == TitleCleaner3.cleanTitle(key.name)) {
            val img = holder.image
            img.load(url, coil.Coil.imageLoader(img.context))
        }
    }
}
