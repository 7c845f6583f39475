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
import coil.load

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

    /**
     * HomeScreen3's row of posters: one card per item of [items] (read on every bind), the card of
     * [selected] marked selected, its title passed through [title]. Focus and clicks go to the
     * screen of [callbacks] (FocusChangeListener kind 19, DispatchingClickListener kind 22); Down
     * from a card goes to the first of [focusables]. A focused card that leaves the window hands
     * focus on through [callbacks].
     */
    fun rowAdapter(
        callbacks: RowCallbacks,
        items: () -> List<CatalogItem4>,
        selected: () -> CatalogItem4?,
        title: (String) -> String,
        focusables: List<View>
    ): RecyclerView.Adapter<RecyclerView.ViewHolder> = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items().size

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val card = FrameLayout(parent.context).apply {
                isFocusable = true
                isClickable = true
                background = stateDrawableNoColor(rounded(-1, 8), rounded(0x1AFFFFFF, 8))
                setPadding(px(3), px(3), px(3), px(3))
            }
            card.addView(ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }, FrameLayout.LayoutParams(match, match))
            val label = textView("", 12f, -1, true, 2).apply {
                gravity = Gravity.BOTTOM
                setPadding(px(8), 0, px(8), px(8))
                setShadowLayer(4f, 0f, 1f, -16777216)
            }
            card.addView(label, FrameLayout.LayoutParams(match, match))
            card.layoutParams = RecyclerView.LayoutParams(px(150), px(225))
            return object : RecyclerView.ViewHolder(card) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items()[position]
            val card = holder.itemView as FrameLayout
            val image = card.getChildAt(0) as ImageView
            val label = card.getChildAt(1) as TextView
            image.load(item.posterUrl) { crossfade(true) }
            label.text = title(item.title)
            card.isSelected = item === selected()
            val screen = callbacks.screen
            // A followed title is stored as "m<id>" (movie) or "s<id>" (series).
            val followed = screen.prefs.getFollowing().contains((if (item.kind == 1) "s" else "m") + item.id)
            card.onFocusChangeListener = FocusChangeListener(position, 19, screen)
            card.setOnClickListener(DispatchingClickListener(screen, position, RowState(item, followed), 22))
            focusables.firstOrNull()?.let { card.nextFocusDownId = it.id }
        }

        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            // The hand-off runs after the detach, when the adapter's count is the new one.
            if (holder.itemView.hasFocus()) android.os.Handler(android.os.Looper.getMainLooper()).post {
                if (itemCount == 0) callbacks.onFocusChangeToMainTab() else callbacks.onFocusChangeToTv()
            }
        }
    }
}
