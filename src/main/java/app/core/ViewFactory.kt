package app.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ziontv.tv.R

/** The screens' view factory: ViewFactory2's texts and drawables under the names the screens use. */
open class ViewFactory @JvmOverloads constructor(context: Context, variant: Int = 0) : ViewFactory2(context, variant) {
    @JvmField val scale: Float = density
    val wrap: Int get() = wrapContent

    /** The activity the views are built for (the context, unwrapped). */
    @JvmField val activity: Activity? = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()

    /** Width and height of a dialog's list row: the full width, the height of its content. */
    @JvmField val rowWidth: Int = fillSize
    @JvmField val rowHeight: Int = wrapSize

    fun createText(text: String, size: Float, color: Int, bold: Boolean): TextView = this.text(text, size, color, bold)

    /** Units to pixels, unrounded. */
    fun dpFloat(units: Float): Float = units * density

    /** Image of the given height and width (units), fitted at its end. */
    fun imageByVariant(height: Int, width: Int): ImageView = cornerImage(width, height)

    /** Units to pixels, truncated (pxValue). */
    fun getDimenSize(units: Int): Int = pxValue(units)

    fun scaleToDensity(units: Int): Int = pxValue(units)

    /** Focus frame: a stroke of strokeWidth units round a transparent rectangle of the given radius. */
    fun createSelectorDrawableWithColor(radius: Int, strokeWidth: Int): StateListDrawable = stateDrawableRect(radius, strokeWidth)

    /** The variant's focus frame, drawn over a card. */
    fun createFocusDrawable(): StateListDrawable = focusFrameDrawable()

    /** Row button: a translucent rounded fill when focused, pressed or selected; transparent otherwise. */
    fun createButtonBackground(): StateListDrawable {
        val lit = createShapeDrawable(0x33FFFFFF, 6)
        return createSelectorDrawable(lit, null, lit)
    }

    fun createTextWithSize(text: CharSequence, size: Int, color: Int, bold: Boolean, lines: Int): TextView =
        sizedText(text, size, color, bold, lines)

    fun createTitleText(size: Int, color: Int, lines: Int, text: CharSequence): TextView = sizedText(text, size, color, true, lines)

    fun setTextWithSize(text: CharSequence, size: Int, color: Int, bold: Boolean, lines: Int): TextView = createTextWithSize(text, size, color, bold, lines)

    /** Oval or rectangle: fill, radius and stroke in units. */
    fun createRect(oval: Boolean, color: Int, radius: Int, strokeWidth: Int, strokeColor: Int): GradientDrawable =
        drawableColored(oval, color, radius, strokeWidth, strokeColor)

    fun createImageView(iconRes: Int, color: Int): ImageView = imageIcon(iconRes, color)

    fun createShapeDrawable(color: Int, radius: Int = 0, strokeWidth: Int = 0, strokeColor: Int = 0, oval: Boolean = false): GradientDrawable =
        shapeForDefault(this, color, radius, strokeWidth, strokeColor, oval, 0)

    fun createRoundedRect(color: Int): GradientDrawable = createShapeDrawable(color)

    fun createFocusColorList(color: Int): ColorStateList = colorStateDefault(this, color)

    /** Focusable caps text on the given background; paddings in units. */
    fun textOnFill(text: CharSequence, background: Drawable, size: Float, colors: ColorStateList, horizontalPadding: Int, verticalPadding: Int, listener: ResultSupplier): TextView =
        textWithBackground(text, background, size, colors, 0, verticalPadding, horizontalPadding, listener)

    companion object {
        /** The app's accent (the tAccent default): labels over the hero image. */
        @JvmField val accentColor: Int = 0xFFE60012.toInt()

        /** Round focusable VPN button of the given size (dp) for a header. */
        @JvmStatic fun createIconFrame(c: Context, sizeDp: Int): FrameLayout = TvHelper.newCard(c, sizeDp)

        /**
         * Rounded rectangle, or oval, with an optional stroke. mask holds the arguments left at their
         * defaults: 2 radius, 4 stroke width, 8 stroke colour, 16 oval.
         */
        @JvmStatic
        fun createGradient(f: ViewFactory2, color: Int, radius: Int, stroke: Int, strokeColor: Int, oval: Boolean, mask: Int): GradientDrawable =
            ViewFactory2.shapeForDefault(f, color, radius, stroke, strokeColor, oval, mask)

        @JvmStatic @JvmName("createGradient\$default")
        fun createGradientDefault(f: ViewFactory2, c: Int, r: Int, s: Int, sc: Int, o: Boolean, m: Int) = createGradient(f, c, r, s, sc, o, m)
        @JvmStatic fun createGradientSimple(f: ViewFactory2, c: Int, r: Int, s: Int, sc: Int, o: Boolean, m: Int) = createGradient(f, c, r, s, sc, o, m)
        @JvmStatic fun createShapeDrawable(f: ViewFactory2, c: Int, r: Int, s: Int, sc: Int, o: Boolean, m: Int) = createGradient(f, c, r, s, sc, o, m)
        @JvmStatic @JvmName("createShapeDrawable\$default")
        fun createShapeDrawableDefault(f: ViewFactory2, c: Int, r: Int, s: Int, sc: Int, o: Boolean, m: Int) = createGradient(f, c, r, s, sc, o, m)
        fun shapeDrawableSoft(f: ViewFactory2, c: Int, r: Int, s: Int, sc: Int, o: Boolean, m: Int) = createGradient(f, c, r, s, sc, o, m)
        fun shapeDrawableWarm(f: ViewFactory2, c: Int, r: Int, s: Int, sc: Int, o: Boolean, m: Int) = createGradient(f, c, r, s, sc, o, m)
        @JvmStatic fun roundedDrawable(f: ViewFactory2, c: Int, r: Int, s: Int, sc: Int, o: Boolean, m: Int) = createGradient(f, c, r, s, sc, o, m)
        @JvmStatic fun createScaledShape(f: ViewFactory2, c: Int, r: Int, s: Int, sc: Int, o: Boolean, m: Int) = createGradient(f, c, r, s, sc, o, m)
        @JvmStatic fun createScaledShapeB(f: ViewFactory2, c: Int, r: Int, s: Int, sc: Int, o: Boolean, m: Int) = createGradient(f, c, r, s, sc, o, m)

        /** Rounded rectangle; mask as in createGradient. */
        @JvmStatic
        fun createRoundedRect(f: ViewFactory2, color: Int, radius: Int, stroke: Int, strokeColor: Int, mask: Int) =
            createGradient(f, color, radius, stroke, strokeColor, false, mask or 16)

        /** Radius and stroke already in pixels. */
        @JvmStatic
        fun roundedBackground(radiusPx: Float, color: Int, strokePx: Int, strokeColor: Int) = GradientDrawable().apply {
            cornerRadius = radiusPx
            setColor(color)
            if (strokePx > 0) setStroke(strokePx, strokeColor)
        }

        /** Focused (and pressed), optional selected, then normal (transparent when null). */
        @JvmStatic
        fun createSelectorDrawable(focused: Drawable?, normal: Drawable?, selected: Drawable?): StateListDrawable =
            ViewFactory2.stateDrawableTriple(focused, normal, selected)

        @JvmStatic fun createSelectorDrawableAlt(f: Drawable?, n: Drawable?, s: Drawable?) = createSelectorDrawable(f, n, s)
        @JvmStatic fun createStateDrawable(f: Drawable?, n: Drawable?, s: Drawable?) = createSelectorDrawable(f, n, s)
        @JvmStatic fun createFocusSelector(f: Drawable?, n: Drawable?, s: Drawable?) = createSelectorDrawable(f, n, s)
        @JvmStatic fun createButtonDrawable(factory: ViewFactory2, focused: Drawable?, normal: Drawable?) = createSelectorDrawable(focused, normal, null)

        /** Text colours: focused, and the same colour for selected and normal. */
        @JvmStatic fun createSelectionColors(f: ViewFactory2, focused: Int, other: Int): ColorStateList = ViewFactory2.colorStateFromOne(f, focused, other)
        @JvmStatic fun createSelectionColorsAlt(f: ViewFactory2, focused: Int, other: Int) = createSelectionColors(f, focused, other)
        @JvmStatic fun createSelectionColorsB(f: ViewFactory2, focused: Int, other: Int) = createSelectionColors(f, focused, other)
        @JvmStatic fun textColors(f: ViewFactory2, focused: Int, other: Int) = createSelectionColors(f, focused, other)
        @JvmStatic fun createFocusColorList(f: ViewFactory2, color: Int): ColorStateList = ViewFactory2.colorStateDefault(f, color)
        @JvmStatic fun colorStateThree(focused: Int, normal: Int, selected: Int): ColorStateList = ViewFactory2.colorStateFocusSelected(focused, normal, selected)

        /** Bold one-line text; mask 8 leaves the line count at its default. */
        @JvmStatic
        fun createTextView(size: Int, color: Int, mask: Int, text: CharSequence, f: ViewFactory): TextView = f.createTitleText(size, color, 1, text)

        /** Icon then text, for the detail screens' data row; tint 0 keeps the icon's colours, gap in dp. */
        @JvmStatic
        fun createIconLabel(iconRes: Int, tint: Int, gap: Int, text: CharSequence, f: ViewFactory): LinearLayout = LinearLayout(f.context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(f.createImageView(iconRes, tint), LinearLayout.LayoutParams(f.dp(26), f.dp(26)))
            addView(f.createTextWithSize(text, 24, -1, false, 1), LinearLayout.LayoutParams(f.wrapContent, f.wrapContent).apply { marginStart = f.dp(gap) })
        }

        @JvmStatic fun createIconRowSmall(iconRes: Int, text: CharSequence, f: ViewFactory) = createIconLabel(iconRes, 0, 8, text, f)

        /** Outlined label ("HD", the quality). */
        @JvmStatic
        fun createChip(f: ViewFactory, text: CharSequence): TextView = f.createTextWithSize(text, 20, -1, true, 1).apply {
            setPadding(f.dp(12), f.dp(4), f.dp(12), f.dp(4))
            background = f.createShapeDrawable(0, 6, 2, 0x99FFFFFF.toInt())
        }

        /** Filled label with its text centred. */
        @JvmStatic
        fun createCenteredChipAlt(f: ViewFactory, text: CharSequence): TextView = createChip(f, text).apply {
            gravity = Gravity.CENTER
            background = f.createShapeDrawable(0x33FFFFFF, 6)
        }

        /** The event's state, "pre", "in" or "post": the detail's when known, else from its start time. */
        @JvmStatic
        fun statusOf(event: LiveMatch, detail: ChannelSummary?): String =
            detail?.details?.cachedInfo?.status?.takeIf { it.isNotBlank() }
                ?: if (LiveMatch.isFinished(event)) "post" else if (LiveMatch.isLive(event)) "in" else "pre"

        /** Live in red, finished in grey, otherwise the start time. */
        @JvmStatic
        fun bindStatusBadge(c: Context, ui: ViewFactory2, badge: TextView, event: LiveMatch, detail: ChannelSummary?) {
            val status = statusOf(event, detail)
            badge.text = when (status) {
                "in" -> c.getString(R.string.ma_en_vivo_badge)
                "post" -> c.getString(R.string.ma_finalizado)
                else -> ScheduleParser.formatStartTime(c, event.startTime)
            }
            val color = when (status) { "in" -> 0xFFE5484D.toInt(); "post" -> 0xFF4A5568.toInt(); else -> 0xFF9AA6B8.toInt() }
            badge.background = ViewFactory2.shapeForDefault(ui, color, 8, 0, 0, false, 28)
            badge.setTextColor(if (status == "pre") 0xFF101A2A.toInt() else -1)
        }

        @JvmStatic fun createLinearGradient(orientation: GradientDrawable.Orientation, vararg colors: Int) = GradientDrawable(orientation, colors)
        @JvmStatic fun createLinearGradientB(o: GradientDrawable.Orientation, vararg colors: Int) = createLinearGradient(o, *colors)
        @JvmStatic fun createLinearGradientC(o: GradientDrawable.Orientation, vararg colors: Int) = createLinearGradient(o, *colors)
    }
}
