package app.core

import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity

/**
 * Builds the rows of a list (the view-creating half of its adapter). Kind 1: a category of the
 * latino catalogue's side menu, a focusable text row that is orange while focused and orange
 * text while selected (the saved category).
 */
class ClickHandler(private val owner: Any, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(parent: Any?, viewType: Any?): Any? = when (kind) {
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
