/*
 * Builds RecyclerView item views for the series screen in code, taking sizes, text views and
 * drawables from the screen's viewFactory. Only kind decides the shape; viewType is never read,
 * and parent is only cast. An episode row is a focusable frame with a title-over-info column on
 * the left, a watched label at the right edge and a progress strip along the bottom.
 */
package app.core

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.xciptv.FichaSerieXciptv

/**
 * Builds the item views of the Xciptv series screen for invoke(parent, viewType): [kind] 0 a
 * season chip, any other value an episode row whose views go in its tag as a
 * [FichaSerieXciptv.VCap].
 */
class ItemClickHandler(private val screen: FichaSerieXciptv, private val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(parent: Any?, viewType: Any?): Any? {
        // This is only a cast: a parent that is not a ViewGroup throws here, and parent is not
        // used after it.
        parent as ViewGroup
        val f = screen.viewFactory
        return when (kind) {
            0 -> f.textViewCore("", 12f, -1, true, 1).apply {
                isFocusable = true; isClickable = true
                gravity = Gravity.CENTER
                setPadding(f.pxValue(14), 0, f.pxValue(14), 0)
                // Focused is teal, the chosen season is outlined in teal, the rest dark.
                background = f.stateDrawableGrads(
                    f.drawableColored(false, 0xFF0397A3.toInt(), 6, 0, 0),
                    f.drawableColored(false, 0xFF1A2230.toInt(), 6, 0, 0),
                    f.drawableColored(false, 0xFF1A2230.toInt(), 6, 1, 0xFF0397A3.toInt()))
                // The chip takes its text's width and the list's full height, with pxValue(8) of
                // space after each chip.
                layoutParams = RecyclerView.LayoutParams(f.wrapSize, f.fillSize).apply { marginEnd = f.pxValue(8) }
            }
            else -> {
                val row = FrameLayout(screen).apply {
                    isFocusable = true; isClickable = true
                    // A focused row is dark teal with a teal border and an idle row is dark grey;
                    // the third state is null, so rows get no chosen look, unlike the chips.
                    background = f.stateDrawableGrads(
                        f.drawableColored(false, 0xFF10434A.toInt(), 6, 1, 0xFF0397A3.toInt()),
                        f.drawableColored(false, 0xFF141B24.toInt(), 6, 0, 0),
                        null)
                }
                val texts = LinearLayout(screen).apply { orientation = LinearLayout.VERTICAL }
                val title = f.textViewCore("", 13f, -1, true, 1)
                texts.addView(title, LinearLayout.LayoutParams(f.fillSize, f.wrapSize))
                val info = f.textViewCore("", 11f, 0xFFB8C2CC.toInt(), false, 1)
                texts.addView(info, LinearLayout.LayoutParams(f.fillSize, f.wrapSize).apply { topMargin = f.pxValue(3) })
                row.addView(texts, FrameLayout.LayoutParams(f.fillSize, f.wrapSize, Gravity.CENTER_VERTICAL).apply {
                    // The pxValue(80) right margin keeps the two texts clear of the watched label
                    // at the row's end.
                    leftMargin = f.pxValue(12); rightMargin = f.pxValue(80)
                })
                val watched = f.textViewCore("", 11f, 0xFF0397A3.toInt(), true, 1)
                row.addView(watched, FrameLayout.LayoutParams(f.wrapSize, f.wrapSize, Gravity.END or Gravity.CENTER_VERTICAL).apply {
                    rightMargin = f.pxValue(12)
                })
                // The bar grows from the left edge as scaleX goes from 0 to 1.
                val progress = View(screen).apply { setBackgroundColor(0xFF0397A3.toInt()); pivotX = 0f; visibility = View.GONE }
                // The strip is pxValue(2) high along the bottom edge and starts GONE.
                row.addView(progress, FrameLayout.LayoutParams(f.fillSize, f.pxValue(2), Gravity.BOTTOM))
                // The tag holds title, info, watched and progress in the order VCap's constructor
                // takes them.
                row.tag = FichaSerieXciptv.VCap(title, info, watched, progress)
                // Each episode row is pxValue(52) high, with pxValue(6) below it.
                row.layoutParams = RecyclerView.LayoutParams(f.fillSize, f.pxValue(52)).apply { bottomMargin = f.pxValue(6) }
                row
            }
        }
    }
}
