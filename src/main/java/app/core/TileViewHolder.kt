package app.core

import android.widget.ImageView
import android.widget.TextView

/**
 * Views of a STADIOMAX home poster tile (HomeViewFactory kind 2): the poster, the title shown
 * under it while there is no image, and the series badge.
 */
class TileViewHolder(
    @JvmField val imageView: ImageView,
    @JvmField val titleView: TextView,
    @JvmField val badgeView: TextView,
)
