package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** The views of one episode row of the STADIOMAX series sheet, kept as the row's tag. */
class StadioItemHolder(
    /** The strip at the foot of the thumbnail, scaled in X to the part already seen. */
    @JvmField val progress: View,
    @JvmField val image: ImageView,
    /** The round "seen" mark in the corner of the thumbnail. */
    @JvmField val watchedBadge: TextView,
    @JvmField val title: TextView,
    @JvmField val meta: TextView,
    @JvmField val plot: TextView,
)
