/*
 * Routes each ValueAnimator frame to one of several views, picked by an integer kind fixed at
 * construction. The first constructor takes a view with a caller-given kind. The second wraps a
 * Dispatcher2 and forces kind 5, whose branch reaches the image view through the dispatcher's
 * target. Branches 0 to 3 cast the animated value to Float, so the animator must produce floats.
 */
package app.core

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import coil.target.ViewTarget
import androidx.media3.ui.DefaultTimeBar

class AnimatorUpdateAdapter : ValueAnimator.AnimatorUpdateListener {
    /**
     * Picks the branch in onAnimationUpdate: 0 to 4 each name a view class, and any other value
     * takes the dispatcher path.
     */
    val kind: Int
    val target: Any

    constructor(view: View, kind: Int) {
        this.kind = kind
        target = view
    }

    constructor(target: Dispatcher2, view: View) {
        kind = 5
        this.target = target
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> (target as DefaultTimeBar).run {
                // The scrubber scale and the seek bounds are private to the time bar, so they are
                // reached by reflection.
                val scale = DefaultTimeBar::class.java.getDeclaredField("scrubberScale").apply { isAccessible = true }
                scale.setFloat(this, animator.animatedValue as Float)
                val bounds = DefaultTimeBar::class.java.getDeclaredField("seekBounds").apply { isAccessible = true }
                // Invalidating only the seek bounds repaints the scrubber area at its new scale.
                invalidate(bounds.get(this) as Rect)
            }
            // While quieto is set, the phase still advances but no redraw is asked for.
            1 -> (target as BarsLoadingView).run { phase = animator.animatedValue as Float; if (!quieto) invalidate() }
            2 -> (target as ZoomImageView).run { val value = animator.animatedValue as Float; scaleX = value; scaleY = value }
            3 -> (target as GlowView).run { progress = animator.animatedValue as Float; invalidate() }
            4 -> (target as PosterCardView).run { (parent as? View)?.invalidate() }
            else -> ((target as Dispatcher2).target as ViewTarget<*>).run {
                (view.parent as View).invalidate()
            }
        }
    }
}
