package app.core

import android.widget.TextView

/** The poster card and the title under it, kept as the tag of a result cell. */
class PosterTitleTag(
    @JvmField val card: ItemCardView,
    @JvmField val title: TextView,
)
