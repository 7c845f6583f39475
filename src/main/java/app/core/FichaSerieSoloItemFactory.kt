package app.core

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.solotv.FichaSerieSolo

/**
 * Builds the item views of the solotv series screen for invoke(parent, viewType): [kind] 0 a
 * season chip of the right column, any other value an episode row whose views go in its tag as a
 * [FichaSerieSolo.VCap] (filled by FichaSerieSoloBinder).
 */
class FichaSerieSoloItemFactory(private val screen: FichaSerieSolo, private val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(parent: Any?, viewType: Any?): Any? {
        parent as ViewGroup
        val f = screen.metrics
        return when (kind) {
            0 -> f.textViewCore("", 18f, -1, true, 1).apply {
                isFocusable = true; isClickable = true
                gravity = Gravity.CENTER
                setPadding(0, f.pxValue(10), 0, f.pxValue(10))
                // Focused is blue, the chosen season is outlined in blue, the rest dark.
                background = f.stateDrawableGrads(
                    f.drawableColored(false, 0xFF5A92C7.toInt(), 8, 0, 0),
                    f.drawableColored(false, 0xFF1A1F27.toInt(), 8, 0, 0),
                    f.drawableColored(false, 0xFF1A1F27.toInt(), 8, 1, 0xFF5A92C7.toInt()))
                layoutParams = RecyclerView.LayoutParams(f.fillSize, f.wrapSize).apply { bottomMargin = f.pxValue(8) }
            }
            else -> {
                val row = FrameLayout(screen).apply {
                    isFocusable = true; isClickable = true
                    background = f.stateDrawableGrads(
                        f.drawableColored(false, 0xFF24364A.toInt(), 8, 1, 0xFF5A92C7.toInt()),
                        f.drawableColored(false, 0xFF141920.toInt(), 8, 0, 0),
                        null)
                }
                // Episode number on the left, then the numbered title over the duration.
                val number = f.textViewCore("", 22f, 0xFF8D95A3.toInt(), true, 1)
                row.addView(number, FrameLayout.LayoutParams(f.pxValue(56), f.wrapSize, Gravity.START or Gravity.CENTER_VERTICAL).apply {
                    leftMargin = f.pxValue(12)
                })
                val texts = LinearLayout(screen).apply { orientation = LinearLayout.VERTICAL }
                val title = f.textViewCore("", 16f, -1, true, 1)
                texts.addView(title, LinearLayout.LayoutParams(f.fillSize, f.wrapSize))
                val duration = f.textViewCore("", 13f, 0xFF8D95A3.toInt(), false, 1)
                texts.addView(duration, LinearLayout.LayoutParams(f.fillSize, f.wrapSize).apply { topMargin = f.pxValue(3) })
                row.addView(texts, FrameLayout.LayoutParams(f.fillSize, f.wrapSize, Gravity.CENTER_VERTICAL).apply {
                    leftMargin = f.pxValue(76); rightMargin = f.pxValue(12)
                })
                // The bar grows from the left edge as scaleX goes from 0 to 1.
                val progress = View(screen).apply { setBackgroundColor(0xFF5A92C7.toInt()); pivotX = 0f; visibility = View.GONE }
                row.addView(progress, FrameLayout.LayoutParams(f.fillSize, f.pxValue(3), Gravity.BOTTOM))
                row.tag = FichaSerieSolo.VCap(progress, number, duration, title)
                row.layoutParams = RecyclerView.LayoutParams(f.fillSize, f.pxValue(72)).apply { bottomMargin = f.pxValue(8) }
                row
            }
        }
    }
}
