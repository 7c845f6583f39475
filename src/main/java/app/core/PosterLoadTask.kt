/*
 * Loads a poster drawable through Coil's shared image loader while holding a mutex supplied by the
 * caller. It returns null on any failure other than cancellation.
 */
package app.core

import kotlinx.coroutines.sync.Mutex

import android.graphics.drawable.Drawable
import coil.request.ImageRequest
import coil.request.SuccessResult
import java.util.concurrent.CancellationException

class PosterLoadTask(private val loader: Mutex, private val source: BaseActivity, private val cacheKey: String) {
    private val defaultWidth = 96
    private val defaultHeight = 142

    suspend fun load(): Drawable? {
        // Only one poster request runs at a time; the lock is released on every exit path.
        loader.lock()
        try {
            return try {
                val loader = coil.Coil.imageLoader(source)
                // The request asks for 96 by 142 and turns off hardware bitmaps, so the drawable's
                // pixels stay readable in software.
                val request = ImageRequest.Builder(source)
                    .data(cacheKey)
                    .size(defaultWidth, defaultHeight)
                    .allowHardware(false)
                    .build()
                val result = loader.execute(request)
                (result as? SuccessResult)?.drawable
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                null
            }
        } finally {
            loader.unlock()
        }
    }
}
