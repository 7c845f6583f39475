package app.core

import android.app.Activity
import android.content.Intent
import com.lantatix.canales.SeriesDetailActivity
import com.lantatix.canales.temas.netflix.MovieDetailActivity
import com.lantatix.canales.temas.solotv.TvSoloActivity

/** Opens a search result of the solotv theme on the screen of its kind. */
object SoloNavigator {

    /**
     * Kind (FileEntry2.id) 2 is a channel, opened full screen in the live screen; 1 is a series
     * and anything else a film, each opened on the theme's detail screen with its extras.
     */
    @JvmStatic
    fun openItem(activity: Activity, item: FileEntry2) {
        when (item.id) {
            2 -> activity.startActivity(Intent(activity, TvSoloActivity::class.java)
                .putExtra("stream_id", item.time).putExtra("st_completa", true))
            1 -> activity.startActivity(Intent(activity,
                ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_SERIE, SeriesDetailActivity::class.java))
                .putExtra("series_id", item.time).putExtra("series_name", item.name).putExtra("series_poster", item.source))
            else -> activity.startActivity(Intent(activity,
                ThemeManager.resolveActivityClass(activity, DetailKind.FICHA_PELI, MovieDetailActivity::class.java))
                .putExtra("id", item.time).putExtra("name", item.name).putExtra("poster", item.source)
                .putExtra("ext", item.extension))
        }
    }
}
