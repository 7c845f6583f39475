package app.core

import android.app.Activity
import android.content.Intent
import com.lantatix.canales.temas.master.FichaPeliMaster
import com.lantatix.canales.temas.master.FichaSerieMaster
import com.lantatix.canales.temas.master.TvMasterActivity

/** Opens an item of the master theme's catalogue from a row or a search result. */
object MasterNavigator {
    /** The 6 dp rounded outline of the master theme's cards; ActionClickListener2 reads it as it opens an item. */
    @JvmField val OUTLINE_PROVIDER = RoundedOutlineProvider2()

    /**
     * Type 1 opens the series sheet, type 2 (a channel) the live screen on that channel, and any
     * other type the film sheet, each with the extras its screen reads.
     */
    @JvmStatic
    fun openItem(activity: Activity, item: MasterItem) {
        val intent = when (item.type) {
            1 -> Intent(activity, FichaSerieMaster::class.java)
                .putExtra("series_id", item.id).putExtra("series_name", item.title).putExtra("series_poster", item.posterUrl)
            2 -> Intent(activity, TvMasterActivity::class.java).putExtra("stream_id", item.id)
            else -> Intent(activity, FichaPeliMaster::class.java)
                .putExtra("id", item.id).putExtra("name", item.title).putExtra("poster", item.posterUrl)
                .putExtra("ext", item.ext.ifBlank { "mp4" })
        }
        activity.startActivity(intent)
    }
}
