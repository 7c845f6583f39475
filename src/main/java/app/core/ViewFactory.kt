package app.core

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.ImageView
import android.widget.TextView

/** The screens' view factory: ViewFactory2's texts and drawables under the names the screens use. */
open class ViewFactory @JvmOverloads constructor(context: Context, variant: Int = 0) : ViewFactory2(context, variant) {
    val scale: Float get() = density
    val wrap: Int get() = wrapContent

    fun createTextWithSize(text: CharSequence, size: Int, color: Int, bold: Boolean, lines: Int): TextView =
        sizedText(text, size, color, bold, lines)

    fun createBoldText(size: Int, color: Int, lines: Int, text: CharSequence): TextView = sizedText(text, size, color, true, lines)

    fun createImageView(iconRes: Int, color: Int): ImageView = imageIcon(iconRes, color)

    fun createShapeDrawable(color: Int, radius: Int = 0, strokeWidth: Int = 0, strokeColor: Int = 0, oval: Boolean = false): GradientDrawable =
        shapeForDefault(this, color, radius, strokeWidth, strokeColor, oval, 0)

    fun createRoundedRect(color: Int): GradientDrawable = createShapeDrawable(color)

    fun createFocusColorList(color: Int): ColorStateList = colorStateDefault(this, color)

    companion object {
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
        @JvmStatic fun shapeDrawableSoft(f: ViewFactory2, c: Int, r: Int, s: Int, sc: Int, o: Boolean, m: Int) = createGradient(f, c, r, s, sc, o, m)
        @JvmStatic fun shapeDrawableWarm(f: ViewFactory2, c: Int, r: Int, s: Int, sc: Int, o: Boolean, m: Int) = createGradient(f, c, r, s, sc, o, m)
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

        @JvmStatic fun createLinearGradient(orientation: GradientDrawable.Orientation, vararg colors: Int) = GradientDrawable(orientation, colors)
        @JvmStatic fun createLinearGradientB(o: GradientDrawable.Orientation, vararg colors: Int) = createLinearGradient(o, *colors)
        @JvmStatic fun createLinearGradientC(o: GradientDrawable.Orientation, vararg colors: Int) = createLinearGradient(o, *colors)
    }
}
