package app.core

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout

/**
 * Listener de layout de la previa: en modo SCALE ajusta los márgenes
 * laterales de la franja; en cualquier otro modo actualiza el radio de
 * los dos gradientes de brillo según el ancho de la vista.
 */
internal class PreviewLayoutListener(
    private val owner: KeyNavigator,
    private val mode: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // IRIS and any other value take the gradient branch.
        when (mode) {
            SCALE -> {
                val dividerLp = owner.divider.layoutParams as FrameLayout.LayoutParams
                // Each side gets 14% of the width. A width of 1000 gives margins of 140.
                val newMargin = (v.width * 0.14f).toInt()
                if (dividerLp.leftMargin != newMargin) {
                    dividerLp.leftMargin = newMargin
                    dividerLp.rightMargin = newMargin
                    // The relayout is posted to run after the current layout pass.
                    owner.divider.post { owner.divider.requestLayout() }
                }
            }
            else -> {
                // The radius is 27.5% of the width. A width of 1000 gives 275.
                val gradientRadius = v.width * 0.275f
                val background: GradientDrawable = owner.backgroundDrawable
                // Only backgroundDrawable is compared, because both gradients are always set
                // together.
                if (background.gradientRadius != gradientRadius) {
                    owner.backgroundDrawable.gradientRadius = gradientRadius
                    owner.focusBackground.gradientRadius = gradientRadius
                }
            }
        }
    }

    companion object {
        internal const val SCALE = 0
        internal const val IRIS = 1
    }
}
