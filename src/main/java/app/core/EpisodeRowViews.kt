package app.core

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * One episode row of the Ryzen series screen: the row, its thumbnail, the progress bar, the
 * title, the duration line and the synopsis.
 */
class EpisodeRowViews(
    @JvmField val root: FrameLayout,
    @JvmField val thumb: ImageView,
    @JvmField val progress: View,
    @JvmField val title: TextView,
    @JvmField val info: TextView,
    @JvmField val plot: TextView,
)
