/*
 * Derives an accent colour from a card's image and applies it to the card. Coil decodes the image
 * at 32x18 in full ARGB, under a cache key separate from the normal image. The pixels are averaged
 * on the Default dispatcher.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ImageColorLoader(
    private val channel: ChannelHolder,
    private val colorCode: String,
    private val holder: MediaCardView,
) {
    suspend operator fun invoke() {
        val loader = coil.Coil.imageLoader(channel.context)
        val request =
            ImageRequest.Builder(channel.context)
                .data(colorCode)
                .size(32, 18)
                .allowRgb565(false)
                .memoryCacheKey(colorCode + "#color")
                .build()
        val result = loader.execute(request)
        // A failed load or a drawable that is not a bitmap ends the call silently, leaving the
        // colour unchanged.
        val bitmap = (result as? SuccessResult)?.drawable?.let { it as? BitmapDrawable }?.bitmap ?: return
        val color = withContext(Dispatchers.Default) { ImageApplyTask(holder, bitmap).invoke() }
        // The card may have been rebound to another image while this ran, so the colour is applied
        // only if the URL still matches.
        if (holder.currentImageUrl == colorCode) holder.colorSetter?.invoke(color)
    }
}

/** The colour sampled from a card's small decoded image: the mean of its pixels, opaque. */
internal class ImageApplyTask(
    @Suppress("unused") private val card: MediaCardView,
    private val bitmap: Bitmap,
) : () -> Int {
    override fun invoke(): Int {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        var r = 0L
        var g = 0L
        var b = 0L
        // Alpha is ignored. For example, pixels (255,0,0) and (0,0,255) give rgb(127,0,127) after
        // integer division.
        for (p in pixels) {
            r += Color.red(p)
            g += Color.green(p)
            b += Color.blue(p)
        }
        // Keeps an empty bitmap from dividing by zero; it yields black.
        val n = pixels.size.coerceAtLeast(1)
        return Color.rgb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
    }
}
