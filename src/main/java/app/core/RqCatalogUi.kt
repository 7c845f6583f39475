package app.core

import android.app.Activity
import android.content.Intent
import com.lantatix.canales.temas.rqtv.FichaPeliRq
import com.lantatix.canales.temas.rqtv.FichaSerieRq
import com.lantatix.canales.temas.rqtv.TvRqActivity

object RqCatalogUi {
    /**
     * Opens an item of the RQTV catalogue or search: a film (type 0) its sheet, a series (type 1)
     * its sheet and a channel (type 2) the live screen on it.
     */
    @JvmStatic
    fun openRqItem(a: Activity, item: CatalogItem3) {
        val intent = when (item.type) {
            0 -> Intent(a, FichaPeliRq::class.java)
                .putExtra("id", item.id).putExtra("name", item.name).putExtra("poster", item.image).putExtra("ext", item.ext)
            1 -> Intent(a, FichaSerieRq::class.java)
                .putExtra("series_id", item.id).putExtra("series_name", item.name).putExtra("series_poster", item.image)
            else -> Intent(a, TvRqActivity::class.java).putExtra("stream_id", item.id)
        }
        a.startActivity(intent)
    }

    /**
     * The search-type options of a dialog (row 0 off, row 1 on): the row matching [flag] shows as
     * chosen, the other dimmed.
     */
    @JvmStatic
    fun markSearchType(rows: List<*>, holder: DialogHolder, flag: kotlin.jvm.internal.Ref.BooleanRef) {
        val chosen = if (flag.element) 1 else 0
        rows.forEachIndexed { i, v ->
            (v as android.view.View).isSelected = i == chosen
            v.alpha = if (i == chosen) 1f else 0.7f
        }
        holder.content.invalidate()
    }
}
