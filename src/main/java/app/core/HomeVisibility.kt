package app.core

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import coil.request.ImageRequest

/** Binding of the latino theme's poster cards. */
object HomeVisibility {
    /**
     * Binds a latino catalogue poster card, whose children are the image (0) and the title (1),
     * as bindPosterView does for the red theme: channels (type 2) are fitted whole, other items
     * cropped, and the cleaned title shows only while there is no image or when it fails to load.
     */
    @JvmStatic
    fun bindLatinoCard(v: View, x: LatinoItem) {
        val fl = v as FrameLayout
        val iv = fl.getChildAt(0) as ImageView
        val tv = fl.getChildAt(1) as TextView
        val url = if (x.posterUrl.isNullOrBlank()) null else x.posterUrl
        val title = TitleCleaner3.cleanTitle(x.title)
        fl.contentDescription = title
        iv.scaleType = if (x.type == 2) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        tv.text = if (url == null) title else ""
        val request = ImageRequest.Builder(iv.context)
            .data(url)
            .target(iv)
            .crossfade(true)
            .size(240, 350)
            .listener(onError = { _, _ -> tv.text = title })
        coil.Coil.imageLoader(iv.context).enqueue(request.build())
    }
}
