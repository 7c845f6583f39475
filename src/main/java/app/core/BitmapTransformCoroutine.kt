package app.core

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import app.core.N90
import app.core.gE0
import app.core.i
import app.core.rB
import app.core.rg0
import coil.request.ImageRequest

private suspend fun CoroutineScope.transformBitmap(
    result: rB,
    options: rg0,
    transformations: List<gE0>,
    request: ImageRequest
): rB {
    // Aplica cada transformación sobre el bitmap y vuelve a envolverlo en
    // BitmapDrawable; un drawable que no es un bitmap con configuración
    // admitida se convierte antes
    val drawable = result.a
    var bitmap = if (drawable is BitmapDrawable) {
        val source = drawable.bitmap
        // A null config counts as ARGB_8888. Any config outside i.a goes through N90.y.
        if ((source.config ?: Bitmap.Config.ARGB_8888) in i.a) {
            source
        } else {
            N90.y(drawable, options.b, options.d, options.e, options.f)
        }
    } else {
        N90.y(drawable, options.b, options.d, options.e, options.f)
    }
    for (transformation in transformations) {
        bitmap = transformation.a(bitmap, options.d)
        // Cancellation is checked between transformations, not during one.
        coroutineContext.ensureActive()
    }
    // Fields b, c and d of the result are carried over unchanged.
    return rB(BitmapDrawable(request.a.resources, bitmap), result.b, result.c, result.d)
}
