package app.core

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity

/**
 * View factory of [RejillaFlujoActivity]'s lists, by [kind]: 0 builds an entry of the column list
 * (a focusable label; FlowGridBinder kind 0 sets its text, selection and weight); 1 builds a grid
 * row of five cells, each a poster frame over a caption, tagged with its ViewHolder3 (image, the
 * title shown over a missing image, the caption) for FlowGridBinder kind 1.
 */
class RejillaViewFactory(private val activity: RejillaFlujoActivity, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(parent: Any?, viewType: Any?): Any? {
        val a = activity
        val p = a.p
        parent as ViewGroup
        if (kind == 0) {
            return p.textViewCore("", 14f, Color.WHITE, false, 1).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(p.pxValue(12), 0, p.pxValue(8), 0)
                isFocusable = true
                isClickable = true
                setTextColor(ViewFactory2.colorStateFocusSelected(Color.WHITE, -3618616, Color.WHITE))
                background = p.stateDrawableGrads(
                    p.shapeDrawableMid(-2340864, 3),
                    p.shapeDrawableMid(0, 3),
                    p.shapeDrawableMid(0x33FFFFFF, 3))
                layoutParams = RecyclerView.LayoutParams(p.fillSize, p.pxValue(34)).apply { bottomMargin = p.pxValue(4) }
            }
        }
        val row = LinearLayout(a).apply {
            orientation = LinearLayout.HORIZONTAL
            clipChildren = false
            clipToPadding = false
            layoutParams = RecyclerView.LayoutParams(p.fillSize, p.wrapSize).apply { bottomMargin = p.pxValue(14) }
        }
        for (col in 0 until 5) {
            val cell = LinearLayout(a).apply {
                orientation = LinearLayout.VERTICAL
                isFocusable = true
                isClickable = true
            }
            val frame = FrameLayout(a).apply { background = p.shapeDrawableMid(-15066598, 6) }
            val image = ImageView(a).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            frame.addView(image, FrameLayout.LayoutParams(p.fillSize, p.fillSize))
            val overTitle = p.textViewCore("", 13f, Color.WHITE, true, 4).apply {
                gravity = Gravity.CENTER
                setPadding(p.pxValue(8), 0, p.pxValue(8), 0)
            }
            frame.addView(overTitle, FrameLayout.LayoutParams(p.fillSize, p.fillSize))
            cell.addView(frame, LinearLayout.LayoutParams(p.pxValue(168), p.pxValue(246)))
            val caption = p.textViewCore("", 12f, -3618616, false, 1)
            cell.addView(caption, LinearLayout.LayoutParams(p.pxValue(168), p.wrapSize).apply { topMargin = p.pxValue(6) })
            cell.tag = ViewHolder3(image, overTitle, caption)
            row.addView(cell, LinearLayout.LayoutParams(p.wrapSize, p.wrapSize).apply { marginEnd = p.pxValue(14) })
        }
        return row
    }
}
