package app.core

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Views of one FeaturedBanner2 card, kept in the card's tag (built by CardFactory): the frame,
 * the poster and the fallback title, then the parts only some card styles have: the overlay
 * title and its shade, the detail line (remaining time), the progress bar and the play mark of
 * the progress row.
 */
class ItemHolder3 @JvmOverloads constructor(
    @JvmField val root: FrameLayout,
    @JvmField val poster: ImageView,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView? = null,
    @JvmField val overlay: View? = null,
    @JvmField val detail: TextView? = null,
    @JvmField val progress: ProgressBar? = null,
    @JvmField val progressRow: View? = null,
)
