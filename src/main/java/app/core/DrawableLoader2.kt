/*
 * Loads an image URL into a Drawable through Coil's shared image loader, sized 128 by 190 with
 * RGB565 disallowed, and returns null when the result is not a success or the request throws.
 */
package app.core

import coil.request.ImageRequest
import android.graphics.drawable.Drawable
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.coroutineScope

class DrawableLoader2(private val target: BaseActivity, private val url: String) {
    private val width = 128
    private val height = 190

    suspend fun load(): Drawable? {
        return try {
            val imageLoader = coil.Coil.imageLoader(target)
            val iq = ImageRequest.Builder(target)
            iq.data(url)
            iq.size(width, height)
            iq.allowRgb565(false)
            val kq = iq.build()
            val imageResult = coroutineScope {
                imageLoader.execute(kq)
            }
            (imageResult as? coil.request.SuccessResult)?.drawable
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops, while other
            // exceptions become null.
            throw e
        } catch (_: Exception) {
            null
        }
    }
}
