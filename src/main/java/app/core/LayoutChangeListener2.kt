/*
 * Adjusts padding, margins or the player layout of one target whenever a watched view is laid out
 * again, with the kind given at construction choosing the target and the adjustment. Kinds 0 and 1
 * turn the height left over below a card into the view's bottom padding. Kind 2 sets a row's start
 * margin from the view's width, and kind 5 insets an accent bar. Other kinds refresh the player
 * layout. Each padding or margin change is posted to the view's queue instead of being applied
 * inside the layout callback.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.lantatix.canales.temas.ibopro.TvIboProActivity
import com.lantatix.canales.temas.netflix2.CategoriaCineActivity
import com.lantatix.canales.temas.original.CategoriaEo

class LayoutChangeListener2(private val target: Any, private val kind: Int) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // kind selects the target type. The target must match it or the cast throws
        // ClassCastException, and any unlisted kind casts to TvIboProActivity. Kinds 3 and 4 were
        // media3 player-control internals (settings popup, controls layout manager) that the
        // library's PlayerView runs itself.
        when (kind) {
            0 -> {
                val activity = target as CategoriaCineActivity
                // Example: a height of 600, paddingTop 40, cardHeight 300 and a dp(16) of 32 give
                // available 560, needed 332 and a bottom padding of 228.
                val available = (bottom - top) - view.paddingTop
                val needed = activity.cardHeight + activity.dp(16)
                val pad = available - needed
                // Changing the padding causes another layout, so setting it only when it differs
                // stops the listener from looping; a pad of zero or less leaves the padding
                // unchanged.
                if (pad > 0 && pad != view.paddingBottom) {
                    val d = pad
                    view.post { view.setPadding(view.paddingLeft, view.paddingTop,
                        view.paddingRight, d) }
                }
            }

            1 -> {
                val activity = target as CategoriaEo
                val available = (bottom - top) - view.paddingTop
                val needed = activity.cardHeight + activity.dp(16)
                val pad = available - needed
                if (pad > 0 && pad != view.paddingBottom) {
                    val d = pad
                    view.post { view.setPadding(view.paddingLeft, view.paddingTop,
                        view.paddingRight, d) }
                }
            }

            2 -> {
                val activity = target as HomeScreen2
                val lp = activity.rowScroll.layoutParams as FrameLayout.LayoutParams
                // The margin leaves an 8 dp gap after the observed view; a view width of zero is
                // skipped.
                val want = view.width + activity.layoutFactory.dp(8)
                if (view.width > 0 && lp.marginStart != want) {
                    val px = want
                    activity.rowScroll.post { lp.marginStart = px; activity.rowScroll.layoutParams = lp }
                }
            }

            5 -> {
                val card = target as PosterCardView
                card.accentBar.apply {
                    val lp = layoutParams as FrameLayout.LayoutParams
                    // Each side gets 28% of the observed view's width. For example, a width of 500
                    // gives margins of 140, which leaves the bar the middle 44%.
                    val margin = ((right - left) * 0.28f).toInt()
                    if (lp.leftMargin != margin) {
                        lp.leftMargin = margin
                        lp.rightMargin = margin
                        post { layoutParams = lp }
                    }
                }
            }

            else -> {
                val activity = target as TvIboProActivity
                // In fullscreen the player layout is left as it is.
                if (!activity.fullscreen) activity.updatePlayerLayout()
            }
        }
    }
}
