package app.core

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** HomeScreen3's view factory: ViewFactory2 plus the pieces that screen builds its layout from. */
class UiFactory(context: Context, variant: Int) : ViewFactory2(context, variant) {
    val wrap: Int get() = wrapSize
    val match: Int get() = fillSize

    /** Full-bleed background image. */
    fun fillImage(): ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    fun solidDrawable(color: Int): Drawable = ColorDrawable(color)

    /** Top-to-bottom scrim; the middle two colours sit at [a] and [b] of the height. */
    fun gradientScaleSR(a: Float, b: Float, colors: IntArray): Drawable = stops(true, a, b, colors)

    /** Left-to-right scrim; the middle two colours sit at [a] and [b] of the width. */
    fun gradientScaleRL(a: Float, b: Float, colors: IntArray): Drawable = stops(false, a, b, colors)

    private fun stops(vertical: Boolean, a: Float, b: Float, colors: IntArray) = PaintDrawable().apply {
        shaderFactory = object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader = LinearGradient(
                0f, 0f, if (vertical) 0f else width.toFloat(), if (vertical) height.toFloat() else 0f,
                colors, floatArrayOf(0f, a, b, 1f), Shader.TileMode.CLAMP
            )
        }
    }

    fun rounded(color: Int, radius: Int, strokeWidth: Int = 0, strokeColor: Int = 0): GradientDrawable =
        roundedRect(color, radius, strokeWidth, strokeColor)

    /** Bold one-line label on a rounded fill. */
    fun badge(text: String, textColor: Int, size: Int, background: Int, gravity: Int, radius: Int): TextView =
        textViewCore(text, size.toFloat(), textColor, true, 1).apply {
            this.gravity = gravity
            setPadding(px(10), 0, px(10), 0)
            this.background = rounded(background, radius)
        }

    fun recyclerView(horizontal: Boolean): RecyclerView = CommonUtils2.createListView(context, horizontal)

    /** A gap of [px] pixels after every item but the last. */
    fun horizontalSpacing(px: Int) = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val last = (parent.adapter?.itemCount ?: 0) - 1
            if (parent.getChildAdapterPosition(view) < last) outRect.right = px
        }
    }

    /** Focusable tab: white when focused, lighter when [selected]. */
    fun pill(text: String, selected: Boolean, onClick: () -> Unit): View =
        textViewCore(text, 16f, -1, true, 1).apply {
            gravity = Gravity.CENTER
            isFocusable = true
            isClickable = true
            isSelected = selected
            setTextColor(ViewFactory2.colorStateFocusSelected(-16777216, -1, -1))
            background = stateDrawableGrads(rounded(-1, 28), rounded(0x1AFFFFFF, 28), rounded(0x40FFFFFF, 28))
            setOnClickListener { onClick() }
        }

    /** Brings [position] to the start of the list. */
    fun scrollSnap(list: RecyclerView, position: Int) {
        (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0) ?: list.scrollToPosition(position)
    }

    fun icon(res: Int): ImageView = imageIcon(res, -1)

    /** An empty LinearLayout; 0 lays children out horizontally, 1 vertically. */
    fun linearLayout(orientation: Int): LinearLayout = LinearLayout(context).apply { this.orientation = orientation }

    fun frameLayout(): FrameLayout = FrameLayout(context)

    /** Text of [size] in scaled units, through the factory's own text view. */
    fun textView(text: CharSequence, size: Float, color: Int, bold: Boolean, maxLines: Int): TextView =
        textViewCore(text, size, color, bold, maxLines)

    /** Focused (and pressed) state over a normal state, with no separate selected colour. */
    fun stateDrawableNoColor(focused: GradientDrawable, normal: GradientDrawable?): StateListDrawable =
        ViewFactory2.stateDrawableNoColor(this, focused, normal)
}
