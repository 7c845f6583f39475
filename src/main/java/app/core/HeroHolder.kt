package app.core

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.Job

/**
 * The carousel row of CatalogoFlujoActivity (FlowCardFactory kind 0, view type 1): the focusable
 * frame [root] with the centre image and title, the dimmed posters on each side and the dots
 * under it. [loadJob] is the backdrop lookup still running for the item shown.
 */
class HeroHolder(
    @JvmField val root: FrameLayout,
    @JvmField val heroImage: ImageView,
    @JvmField val leftPoster: ImageView,
    @JvmField val rightPoster: ImageView,
    @JvmField val titleView: TextView,
    @JvmField val dotsContainer: LinearLayout,
) {
    @JvmField var loadJob: Job? = null

    /** The view that takes focus and clicks. */
    val itemView: View get() = root
}
