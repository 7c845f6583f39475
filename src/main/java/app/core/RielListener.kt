package app.core

import android.content.Intent
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity
import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity

/**
 * The bottom bar actions of [CatalogoXdgoActivity], picked by [kind]: 0 the search button opens
 * the xdgo search screen; 1 the categories button and 3 a Right press on the bar move focus to
 * the selected section of the sections column; 2 the refresh button drops the cached catalogue
 * and loads it again; 4, once another column is shown, focuses its first row.
 */
class RielListener(private val activity: CatalogoXdgoActivity, private val kind: Int) : ResultSupplier {
    override fun invoke(): Any? {
        val a = activity
        when (kind) {
            0 -> a.startActivity(Intent(a, BuscadorXdgoActivity::class.java))
            1, 3 -> AppHelpers.focusPosition(a.colRecycler, a.selectedColumn, 10)
            2 -> {
                CatalogRepository4.cachedCatalog = null
                a.startLoading()
            }
            4 -> a.moveToRow(0, 0)
            else -> throw IllegalStateException("RielListener kind $kind")
        }
        return Unit
    }
}
