package app.core

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.graphics.drawable.toBitmap
import coil.fetch.DrawableResult
import coil.request.ImageRequest
import coil.request.Options
import coil.size.pxOrElse
import coil.transform.Transformation

/** Configs a transformation can work on: ARGB_8888, and RGBA_F16 from API 26. */
private val transformableConfigs: Set<Bitmap.Config> =
    if (Build.VERSION.SDK_INT >= 26) setOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16) else setOf(Bitmap.Config.ARGB_8888)

/** Draws [drawable] into a bitmap of the requested size (its own size where undefined) and config. */
private fun convertToBitmap(drawable: Drawable, options: Options): Bitmap {
    val config = options.config.takeIf { it in transformableConfigs } ?: Bitmap.Config.ARGB_8888
    val width = options.size.width.pxOrElse { drawable.intrinsicWidth.takeIf { it > 0 } ?: 512 }
    val height = options.size.height.pxOrElse { drawable.intrinsicHeight.takeIf { it > 0 } ?: 512 }
    return drawable.toBitmap(width, height, config)
}

private suspend fun CoroutineScope.transformBitmap(
    result: DrawableResult,
    options: Options,
    transformations: List<Transformation>,
    request: ImageRequest
): DrawableResult {
    // Aplica cada transformación sobre el bitmap y vuelve a envolverlo en
    // BitmapDrawable; un drawable que no es un bitmap con configuración
    // admitida se convierte antes
    val drawable = result.drawable
    var bitmap = if (drawable is BitmapDrawable) {
        val source = drawable.bitmap
        // A null config counts as ARGB_8888. Any config outside transformableConfigs is redrawn.
        if ((source.config ?: Bitmap.Config.ARGB_8888) in transformableConfigs) {
            source
        } else {
            convertToBitmap(drawable, options)
        }
    } else {
        convertToBitmap(drawable, options)
    }
    for (transformation in transformations) {
        bitmap = transformation.transform(bitmap, options.size)
        // Cancellation is checked between transformations, not during one.
        coroutineContext.ensureActive()
    }
    // isSampled and dataSource of the result are carried over unchanged.
    return DrawableResult(BitmapDrawable(request.context.resources, bitmap), result.isSampled, result.dataSource)
}
