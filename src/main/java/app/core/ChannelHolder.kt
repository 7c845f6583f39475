/*
 * Wraps a private ViewFactory6 built for the same activity and forwards its size conversions, text
 * views, buttons and focus animation to it. The companion holds statics shared across the process:
 * the details cache, the "new" badge keys and a whitespace regex. The static helpers take a
 * ChannelHolder and unwrap its factory.
 */
package app.core

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.jvm.internal.Ref

/** ViewFactory6's twin for the second home theme, with that theme's details cache (ContentHelper). */
class ChannelHolder(@JvmField val activity: Activity) {
    @JvmField val context: Activity = activity
    private val views = ViewFactory6(activity)

    /**
     * dpToPx and dp are the same conversion, and so are dpToPxFloat and dpFloat.
     */
    fun dpToPx(dp: Int): Int = views.dpToPx(dp)
    fun dp(dp: Int): Int = views.dpToPx(dp)
    fun dpToPxFloat(dp: Float): Float = views.dpToPxFloat(dp)
    fun dpFloat(dp: Float): Float = views.dpToPxFloat(dp)
    fun createTextView(text: CharSequence, size: Float, color: Int, bold: Boolean): TextView = views.createTextView(text, size, color, bold)

    companion object {
        // One map for every ChannelHolder, keyed by string, kept for as long as the process lives.
        @JvmField val cache = HashMap<String, ContentDetails>()
        @JvmField val helper = ContentHelper
        @JvmField val spaceRegex = Regex("\\s+")
        /** Keys (ContentHelper.cacheKey) of the items that show the "new" badge. */
        @JvmField @Volatile var watchedKeys: Set<String> = emptySet()

        @JvmStatic
        fun createStrokedDrawable(radius: Float, fillColor: Int, strokeWidth: Int, strokeColor: Int): GradientDrawable =
            ViewFactory6.createStrokedDrawable(radius, fillColor, strokeWidth, strokeColor)

        /** Never bold; bit 4 of mask turns the colour white. */
        @JvmStatic
        fun createTextViewWithDefaults(f: ChannelHolder, text: String, size: Float, color: Int, mask: Int): TextView =
            f.createTextView(text, size, if (mask and 4 != 0) -1 else color, false)

        // The fill is always 0x33FFFFFF, a faint translucent white, whatever the caller wants.
        @JvmStatic
        fun createButton(f: ChannelHolder, text: String, size: Float, onClick: Function1<View, Unit>): TextView =
            f.views.createButton(text, size, 0x33FFFFFF, onClick)

        // Passes the holder's own ViewFactory6 on to the shared static animation.
        @JvmStatic
        fun animateFocusChange(root: FrameLayout, rows: ContentRow, state: Ref.ObjectRef<Any?>, offset: Int, f: ChannelHolder, card: MediaCardView, descBox: LinearLayout, fondo: View, animated: Boolean) =
            ViewFactory6.animateFocusChange(root, rows, state, offset, f.views, card, descBox, fondo, animated)
    }
}
