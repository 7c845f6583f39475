package app.core

import android.widget.ImageView

import java.util.concurrent.CancellationException

/**
 * Carga el icono y lo muestra en [imageView] con un fade-in; si la carga falla,
 * la vista queda como estaba.
 */
suspend fun BaseActivity.fadeInImage(imageView: ImageView) {
    val bitmap = try {
        MainDialogs.loadIcon(this)
    } catch (cancellation: CancellationException) {
        // Rethrown so cancelling the coroutine still stops it; the generic catch below would
        // swallow it.
        throw cancellation
    } catch (exception: Exception) {
        null
    } ?: return

    imageView.alpha = 0f
    imageView.setImageBitmap(bitmap)
    imageView.animate().alpha(1f).setDuration(500).start()
}
