package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.stadiomax.CatalogoStadioActivity

/**
 * View factory of [CatalogoStadioActivity]'s lists, by [kind]: 0 builds a row (its title, tagged
 * "t", over a horizontal poster list tagged "sm_fila", which the screen's key and focus handling
 * look up); 1 builds a poster card, whose focus shows the item in the hero card.
 */
class StadioItemListener(private val activity: CatalogoStadioActivity, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(parent: Any?, viewType: Any?): Any? {
        val a = activity
        val ui = a.uiFactory
        parent as ViewGroup
        if (kind == 0) {
            val row = LinearLayout(a).apply {
                orientation = LinearLayout.VERTICAL
                clipChildren = false
                clipToPadding = false
                layoutParams = RecyclerView.LayoutParams(ui.matchParent, ui.scaleDimen(341))
            }
            val title = ui.createTextWithSize("", 28, -1, true, 1)
            title.tag = "t"
            title.setPadding(ui.scaleDimen(32), 0, 0, 0)
            row.addView(title, LinearLayout.LayoutParams(ui.matchParent, ui.scaleDimen(51)))
            val list = AppHelpers.createRecyclerView(4, a, true)
            list.tag = "sm_fila"
            // All rows draw their posters from one pool.
            list.setRecycledViewPool(a.sharedState)
            list.setPadding(ui.scaleDimen(32), ui.scaleDimen(12), ui.scaleDimen(32), ui.scaleDimen(12))
            row.addView(list, LinearLayout.LayoutParams(ui.matchParent, ui.scaleDimen(282)))
            return row
        }
        // A poster card of 172 by 258 scaled units, spaced 16 apart.
        val card = SeriesCardView(a, ui, true)
        card.layoutParams = RecyclerView.LayoutParams(ui.scaleDimen(172), ui.scaleDimen(258)).apply {
            marginEnd = ui.scaleDimen(16)
        }
        card.onFocusChangeListener = FocusDispatcher2(a, 6)
        return card as View
    }
}
