/*
 * Animates a view's size by interpolating width and height linearly on each animator frame.
 */
package app.core

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout

class ResizeAnimatorListener(
    private val view: View,
    private val layoutParams: LinearLayout.LayoutParams,
    private val startWidth: Int,
    private val endWidth: Int,
    private val startHeight: Int,
    private val endHeight: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Progress runs from 0 to 1 here, so 0.5 from 100 to 300 gives 200. Values outside that
        // range overshoot.
        val progress = (valueAnimator.animatedValue as Float)
        layoutParams.width = (startWidth + progress * (endWidth - startWidth)).toInt()
        layoutParams.height = (startHeight + progress * (endHeight - startHeight)).toInt()
        // The params are reassigned because setting them triggers a new layout, while only
        // mutating them would not.
        view.layoutParams = layoutParams
    }
}
