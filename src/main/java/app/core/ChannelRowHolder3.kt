package app.core

import android.widget.ImageView
import android.widget.TextView

/**
 * Views of one channel row of TvXdgoActivity (built by ChannelRowFactory kind 1), kept in the
 * row's tag: logo, favourite heart, number, name and the now-playing status line.
 */
class ChannelRowHolder3(
    @JvmField val logo: ImageView,
    @JvmField val favoriteIcon: ImageView,
    @JvmField val numberText: TextView,
    @JvmField val nameText: TextView,
    @JvmField val statusView: TextView,
)
