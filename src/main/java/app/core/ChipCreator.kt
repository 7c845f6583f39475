/*
 * Creates the item views of the World TV series screen. Season chips are focusable text views with
 * a three-state background. An episode row holds a rounded poster with a bottom progress bar, a
 * column of code, title and plot texts, and an action label. All sizes go through the screen's
 * controller in dp. Each episode row keeps its views in a WtEpisodeViews tag so the binder can
 * fill them without lookups, and it sends clicks and focus changes back to the screen.
 */
package app.core

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.temas.worldtv.FichaSerieWt

/**
 * Builds the item views of the World TV series screen for invoke(parent, viewType): [kind] 0 a
 * season chip, any other value an episode row with its views in a [WtEpisodeViews] tag.
 */
class ChipCreator(private val screen: FichaSerieWt, private val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(parent: Any?, viewType: Any?): Any? {
        parent as ViewGroup
        // Every view, size and drawable below comes from this one controller.
        val f = screen.controller
        return when (kind) {
            // The chip starts with empty text; ChipBinder sets the season label and the selected
            // state later.
            0 -> f.textByVariant("", 28, -526085, true, 1).apply {
                gravity = Gravity.CENTER
                isFocusable = true; isClickable = true
                setPadding(f.dpToPx(28), 0, f.dpToPx(28), 0)
                // Focused: accent border; chosen season: accent fill; otherwise dark.
                background = ViewFactory2.stateDrawableTriple(
                    f.drawableColored(false, -15657956, 14, 5, -15150912),
                    f.drawableColored(false, -15657956, 14, 2, -14341578),
                    f.drawableColored(false, -15150912, 14, 0, 0))
                // Chips wrap their text and fill the strip's height, with 16 dp between
                // neighbours.
                layoutParams = RecyclerView.LayoutParams(f.wrapSize, f.fillSize).apply { marginEnd = f.dpToPx(16) }
            }
            else -> {
                val row = LinearLayout(screen).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    isFocusable = true; isClickable = true
                    // The third drawable is null, so an episode row shows a background only when
                    // it is focused or in the second state.
                    background = ViewFactory2.stateDrawableTriple(
                        f.drawableColored(false, -15657956, 18, 5, -15150912),
                        f.drawableColored(false, -15657956, 18, 2, -14341578),
                        null)
                    setPadding(f.dpToPx(16), f.dpToPx(16), f.dpToPx(16), f.dpToPx(16))
                }
                val still = FrameLayout(screen)
                val poster = ImageView(screen).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    background = f.drawableColored(false, -16052716, 12, 0, 0)
                    // Clips the image to its background's outline, so the picture takes the same
                    // rounded corners.
                    clipToOutline = true
                }
                still.addView(poster, FrameLayout.LayoutParams(f.dpToPx(224), f.dpToPx(126)))
                // The bar grows from the left edge with the watched fraction (scaleX).
                val progress = View(screen).apply { setBackgroundColor(-15150912); pivotX = 0f; visibility = View.GONE }
                // The bar spans the poster's full width along its bottom edge, and scaleX shrinks
                // it to the watched part.
                still.addView(progress, FrameLayout.LayoutParams(f.dpToPx(224), f.dpToPx(6), Gravity.BOTTOM))
                row.addView(still, LinearLayout.LayoutParams(f.dpToPx(224), f.dpToPx(126)))

                val texts = LinearLayout(screen).apply { orientation = LinearLayout.VERTICAL }
                val code = f.textByVariant("", 24, -15150912, true, 1)
                texts.addView(code)
                val title = f.textByVariant("", 30, -526085, true, 1)
                texts.addView(title, LinearLayout.LayoutParams(f.fillSize, f.wrapSize).apply { topMargin = f.dpToPx(6) })
                val plot = f.textByVariant("", 24, -5721918, false, 2)
                texts.addView(plot, LinearLayout.LayoutParams(f.fillSize, f.wrapSize).apply { topMargin = f.dpToPx(6) })
                // Zero width with weight 1 lets the texts take all the space left over, which
                // keeps the action label at the right end.
                row.addView(texts, LinearLayout.LayoutParams(0, f.wrapSize, 1f).apply { marginStart = f.dpToPx(24) })

                // The action label follows the row's focused and pressed state, so its state-based
                // look changes together with the row.
                val action = f.textByVariant("", 26, -526085, true, 1).apply { isDuplicateParentStateEnabled = true }
                row.addView(action, LinearLayout.LayoutParams(f.wrapSize, f.wrapSize).apply { marginStart = f.dpToPx(16) })

                // The binder reads this tag to fill the row instead of searching its children.
                row.tag = WtEpisodeViews(poster, code, title, plot, progress, action)
                row.setOnClickListener(ClickRouter2(screen, 0, row))
                row.onFocusChangeListener = FocusDispatcher2(screen, 17)
                row.layoutParams = RecyclerView.LayoutParams(f.fillSize, f.wrapSize).apply { bottomMargin = f.dpToPx(16) }
                row
            }
        }
    }
}
