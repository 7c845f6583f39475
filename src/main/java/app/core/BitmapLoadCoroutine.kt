/*
 * Puts the loaded icon into the view unless loading returns null.
 */
package app.core

import android.widget.ImageView

suspend fun bitmapLoadCoroutine(loader: BaseActivity, imageView: ImageView) {
        val bmp = MainDialogs.loadIcon(loader) ?: return
        imageView.setImageBitmap(bmp)
}
