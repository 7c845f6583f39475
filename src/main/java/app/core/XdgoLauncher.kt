package app.core

import android.app.Activity
import android.content.Intent
import com.lantatix.canales.temas.xdgo.FichaPeliXdgo
import com.lantatix.canales.temas.xdgo.FichaSerieXdgo
import com.lantatix.canales.temas.xdgo.TvXdgoActivity

/** Opens XDGO catalogue items. */
object XdgoLauncher {
    /**
     * [item]'s position is its kind: 1 opens the series sheet, 2 the live screen on the channel and
     * anything else the film sheet. The item id is in length and the poster in subtitle.
     */
    @JvmStatic
    fun open(activity: Activity, item: VodItem) {
        val intent = when (item.position) {
            1 -> Intent(activity, FichaSerieXdgo::class.java)
                .putExtra("series_id", item.length).putExtra("series_name", item.name).putExtra("series_poster", item.subtitle)
            2 -> Intent(activity, TvXdgoActivity::class.java).putExtra("stream_id", item.length)
            else -> Intent(activity, FichaPeliXdgo::class.java)
                .putExtra("id", item.length).putExtra("name", item.name).putExtra("poster", item.subtitle).putExtra("ext", item.extension)
        }
        activity.startActivity(intent)
    }
}
