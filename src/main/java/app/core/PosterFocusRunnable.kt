package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.original.NetEo

/**
 * Focus callback of a PosterCard in a NetEo row (kind 4, the only one): when the card gains focus,
 * its item becomes the screen's selection, with the row found from [list], the row's card list.
 */
class PosterFocusRunnable(
    private val activity: NetEo,
    private val item: CatalogItem3,
    private val list: RecyclerView,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        if (!hasFocus) return
        // Walks up from the card list to the row view that is a direct child of rowsView.
        var child: View = list
        while (true) {
            val parent = child.parent as? View ?: return
            if (parent === activity.rowsView) break
            child = parent
        }
        val row = activity.rowsView.getChildAdapterPosition(child)
        if (row != RecyclerView.NO_POSITION) activity.selectItem(item, row, false)
    }
}
