package app.core

import android.content.Context
import android.view.View
import android.widget.ImageView
import coil.request.ImageRequest

/**
 * The view factory a CrossfadeLayout shows for a backdrop: an ImageView, cropped to fill, loading
 * [url]. [kind] names the screen that asked for it (2 CategoriaEo, 3 the original theme's detail
 * sheets); every kind builds the same view.
 */
class ImageCallback(private val url: String?, private val kind: Int) : (Context) -> View {
    override fun invoke(context: Context): View = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        coil.Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(url).target(this).build())
    }
}
