package app.core

import android.app.Activity
import android.content.Context

/** Opens a movie's detail page through DetailNavigator (the theme's own page, else the default). */
object FichaPeli {
    @JvmStatic
    fun launch(context: Context, id: Long, name: String, poster: String?, rating: Double?, ext: String) =
        DetailNavigator.openDetail(context as Activity, ContentItem(false, id, name, poster, rating ?: 0.0, "", ext))
}
