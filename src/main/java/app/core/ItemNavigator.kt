package app.core

import android.app.Activity
import android.content.Intent
import com.lantatix.canales.temas.elite.FichaPeliEl
import com.lantatix.canales.temas.elite.FichaSerieEl
import com.lantatix.canales.temas.elite.TvEl

/** Opens an item of the elite theme's catalogue from a row or a search result. */
object ItemNavigator {
    /**
     * Type 0 opens the film sheet, type 1 the series sheet, and any other type (2, a channel) the
     * live screen, which plays the channel given in "el_canal".
     */
    @JvmStatic
    fun openItem(activity: Activity, item: MediaFileInfo) {
        val intent = when (item.type) {
            0 -> Intent(activity, FichaPeliEl::class.java)
                .putExtra("id", item.id).putExtra("name", item.name).putExtra("poster", item.poster).putExtra("ext", item.ext)
            1 -> Intent(activity, FichaSerieEl::class.java)
                .putExtra("series_id", item.id).putExtra("series_name", item.name).putExtra("series_poster", item.poster)
            else -> Intent(activity, TvEl::class.java).putExtra("el_canal", item.id)
        }
        activity.startActivity(intent)
    }
}
