package app.core

import android.app.Activity
import android.content.Intent
import com.lantatix.canales.temas.xciptv.FichaPeliXciptv
import com.lantatix.canales.temas.xciptv.FichaSerieXciptv
import com.lantatix.canales.temas.xciptv.TvXciptvActivity

/** Opens an item of the xciptv theme's catalogue from a search result. */
object XciptvNavigator {
    /**
     * Type 1 opens the series sheet, type 2 (a channel) the live screen full screen on that channel, and any
     * other type the film sheet, each with the extras its screen reads.
     */
    @JvmStatic
    fun openItem(activity: Activity, item: CatalogEntry) {
        val intent = when (item.type) {
            1 -> Intent(activity, FichaSerieXciptv::class.java)
                .putExtra("series_id", item.id).putExtra("series_name", item.name).putExtra("series_poster", item.imageUrl)
            2 -> Intent(activity, TvXciptvActivity::class.java).putExtra("stream_id", item.id).putExtra("xc_completa", true)
            else -> Intent(activity, FichaPeliXciptv::class.java)
                .putExtra("id", item.id).putExtra("name", item.name).putExtra("poster", item.imageUrl)
                .putExtra("ext", item.ext.ifBlank { "mp4" })
        }
        activity.startActivity(intent)
    }
}
