/*
 * Animator listener that copies each animated color into a shared IntRef and rebuilds a four-stop
 * gradient from that color down to a fixed dark background; every mode value takes the same path.
 */
package app.core

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import kotlin.jvm.internal.Ref

class GradientColorAnimator(
    private val startColorProperty: Ref.IntRef,
    private val background: GradientDrawable,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                updateColors(animation)
            }
            else -> {
                updateColors(animation)
            }
        }
    }
    
    private fun updateColors(animation: ValueAnimator) {
        val posterColor = animation.animatedValue as Int
        // Writing the ref lets any code holding the same IntRef read the last color that was
        // applied.
        startColorProperty.element = posterColor
        
        // Aplica el color animado al degradado, fundido hacia el fondo oscuro
        val topColor = posterColor
        val bottomColor = LifecycleScopes.blend(0.55f, posterColor, 0xFF07080B.toInt())
        val bgColor = 0xFF07080B.toInt()
        
        // The stops are the animated color twice, then its blend with the dark color, then the
        // dark color itself.
        background.colors = intArrayOf(topColor, topColor, bottomColor, bgColor)
    }
}
