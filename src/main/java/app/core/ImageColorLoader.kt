package app.core

import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal class ImageColorLoader(
    private val channel: ChannelHolder,
    private val colorCode: String,
    private val holder: MediaCardView,
) {
    suspend operator fun invoke() {
        val loader = coil.Coil.imageLoader(channel.context)
        // A tiny 32x18 decode with RGB565 disallowed keeps colour sampling cheap on full ARGB
        // pixels.
        val request =
            RequestBuilder(channel.context)
                .data(colorCode)
                .size(32, 18)
                .allowRgb565(false)
                .also {
                    it.transition =
                        StringUtils3.concat(colorCode, "#color")
                            ?.let { color ->
                                BundleKey(color)
                            }
                }.build()
        val result = coroutineScope { ScopedLaunchJob(null, request, loader).invoke() }
        // A failed load or a non-bitmap drawable ends silently with no colour applied.
        val bitmap = (result as? ImageLoadResult)?.drawable?.let { it as? BitmapDrawable }?.bitmap ?: return
        val color = withContext(Dispatchers.Default) { ImageApplyTask(holder, bitmap).invoke() }
        // The card may have been rebound during loading; the colour is applied only if it still
        // shows this image.
        if (holder.currentImageUrl == colorCode) holder.colorSetter?.invoke(color)
    }
}
