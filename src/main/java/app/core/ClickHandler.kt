package app.core

import android.view.Gravity
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity

/**
 * Builds the rows of a list (the view-creating half of its adapter). Kind 0: a row of the latino
 * catalogue, its title over a horizontal list of cards, both kept in its tag (a VFila). Kind 1: a category of the
 * latino catalogue's side menu, a focusable text row that is orange while focused and orange
 * text while selected (the saved category).
 */
class ClickHandler(private val owner: Any, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(parent: Any?, viewType: Any?): Any? = when (kind) {
        0 -> {
            val activity = owner as CatalogoLatinoActivity
            val p = activity.layoutHelper
            LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                clipChildren = false
                clipToPadding = false
                val title = p.textViewCore("", 15f, -1, true, 1)
                addView(title, LinearLayout.LayoutParams(p.wrapSize, p.wrapSize).apply { leftMargin = p.pxValue(30); topMargin = p.pxValue(6) })
                val cards = CommonUtils2.createListaLatino(4, activity, true)
                cards.setPadding(p.pxValue(30), p.pxValue(8), p.pxValue(60), p.pxValue(8))
                addView(cards, LinearLayout.LayoutParams(p.fillSize, p.wrapSize))
                tag = CatalogoLatinoActivity.VFila(title, cards)
                layoutParams = RecyclerView.LayoutParams(p.fillSize, p.wrapSize)
            }
        }
        1 -> {
            val activity = owner as CatalogoLatinoActivity
            val p = activity.layoutHelper
            p.textViewCore("", 15f, -1, false, 1).apply {
                isFocusable = true
                isClickable = true
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(ViewFactory2.colorStateFocusSelected(0xFF3A1F00.toInt(), -3618616, -24033))
                background = p.stateDrawableGrads(p.shapeDrawableWarm(-24033, 6), p.shapeDrawableWarm(0, 6), null)
                setPadding(p.pxValue(14), 0, p.pxValue(10), 0)
                layoutParams = RecyclerView.LayoutParams(p.fillSize, p.pxValue(40))
            }
        }
        else -> throw IllegalStateException("ClickHandler kind $kind")
    }
}
