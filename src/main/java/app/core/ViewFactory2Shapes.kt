package app.core

import android.graphics.drawable.GradientDrawable

/*
 * The Kotlin forms, with their defaults, of the theme shape builders: the flujo screens
 * (variant 6) call shapeDrawableMid, the latino screens (variant 8) shapeDrawableWarm. mask is
 * the defaults bit set the static builders take (2 radius, 4 stroke width, 8 stroke colour,
 * 16 oval).
 */
@JvmOverloads
fun ViewFactory2.shapeDrawableMid(
    color: Int,
    rounded: Int = 0,
    strokeWidth: Int = 0,
    strokeColor: Int = 0,
    oval: Boolean = false,
    mask: Int = 0,
): GradientDrawable = ViewFactory2.shapeForVariant6(this, color, rounded, strokeWidth, strokeColor, oval, mask)

@JvmOverloads
fun ViewFactory2.shapeDrawableWarm(
    color: Int,
    radius: Int = 0,
    strokeWidth: Int = 0,
    strokeColor: Int = 0,
    filled: Boolean = false,
): GradientDrawable = ViewFactory2.shapeForVariant8(this, color, radius, strokeWidth, strokeColor, filled, 0)
