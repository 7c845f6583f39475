package app.core

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View

/**
 * Veil drawn over the backdrop of the original theme's screens. The plain veil fades the page
 * colour [color] in from the left and from the bottom edge, so the backdrop blends into the page
 * around the text; the [gray] veil dims the whole screen evenly.
 */
class VeilView @JvmOverloads constructor(
    context: Context,
    gray: Boolean = false,
    color: Int = -16316403,
) : View(context) {

    /** For Java callers: bit 2 of [mask] leaves [gray] at its default, bit 4 [color]. */
    constructor(context: Context, gray: Boolean, color: Int, mask: Int) :
        this(context, if (mask and 2 != 0) false else gray, if (mask and 4 != 0) -16316403 else color)

    init {
        background = if (gray) {
            GradientDrawable().apply { setColor(ColorPalettes.blackWithAlpha(0.6f)) }
        } else {
            LayerDrawable(arrayOf(
                GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(color, ColorPalettes.withAlpha(color, 150), ColorPalettes.withAlpha(color, 0))),
                GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(color, ColorPalettes.withAlpha(color, 0), ColorPalettes.withAlpha(color, 0))),
            ))
        }
    }
}
