/*
 * Lays children on a virtual grid sized as a fraction of this view. The width is split into
 * `columnCount` columns and the height into `rowCount` rows. Each child's `ScaledLayoutParams`
 * give its position (x, y) and size in those units. Measure computes pixel sizes that layout then
 * uses from `measuredWidth`/`measuredHeight`, so the two passes must run in that order.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import kotlin.math.roundToInt

class ProportionalLayout(c: Context, private val columnCount: Float, private val rowCount: Float) :
    ViewGroup(c) {
    /**
     * Clipping is off so children, such as scaled-up focused items, can draw past their own and
     * this view's bounds.
     */
    init {
        clipChildren = false
        clipToPadding = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        // For w = 1920 and columnCount = 16 a column is 120 px, so a child of width 2.5 is
        // measured at 300 px exactly.
        val columnWidth = w / columnCount
        val rowHeight = h / rowCount
        for (i in 0..<childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                // The cast throws if a child carries other params; `checkLayoutParams` makes
                // `addView` replace foreign params via `generateLayoutParams`.
                val p = child.layoutParams as ScaledLayoutParams
                val cw = (p.width * columnWidth).roundToInt()
                val ch = (p.height * rowHeight).roundToInt()
                child.measure(
                    MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY)
                )
            }
        }
        // The spec sizes are taken as-is whatever their mode, so this view needs a bounded parent
        // size.
        setMeasuredDimension(w, h)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val columnWidth = (r - l) / columnCount
        val rowHeight = (b - t) / rowCount
        for (i in 0..<childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                val p = child.layoutParams as ScaledLayoutParams
                val cl = (p.x * columnWidth).roundToInt()
                val ct = (p.y * rowHeight).roundToInt()
                val cR = cl + child.measuredWidth
                val cb = ct + child.measuredHeight
                child.layout(cl, ct, cR, cb)
            }
        }
    }

    /**
     * The given params are discarded, so such a child gets zero position and size and measures 0x0
     * until real `ScaledLayoutParams` are set.
     */
    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return ScaledLayoutParams(0f, 0f, 0f, 0f)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return ScaledLayoutParams(0f, 0f, 0f, 0f)
    }

    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        return p is ScaledLayoutParams
    }

    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }
}
