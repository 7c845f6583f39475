package app.core

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * One episode slot of the Elite series screen: the progress bar over the thumbnail's bottom edge,
 * the slot itself, the thumbnail, the title and the duration line.
 */
class EpisodeCard(
    @JvmField val progress: View,
    @JvmField val card: FrameLayout,
    @JvmField val poster: ImageView,
    @JvmField val title: TextView,
    @JvmField val meta: TextView,
)
