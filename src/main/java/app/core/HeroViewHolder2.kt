package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Views of a STADIOMAX home event card (HomeViewFactory kind 0): the progress bar fill, the
 * thumbnail with its fallback title, the start-time badge, the programme text and the extra line.
 */
class HeroViewHolder2(
    @JvmField val progressView: View,
    @JvmField val image: ImageView,
    @JvmField val title: TextView,
    @JvmField val timeText: TextView,
    @JvmField val programText: TextView,
    @JvmField val extraText: TextView,
)
