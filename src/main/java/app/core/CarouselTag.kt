package app.core

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Tag of a FeaturedBanner2 carousel row (CardFactory): the row title and its card list. */
class CarouselTag(
    @JvmField val title: TextView,
    @JvmField val list: RecyclerView,
)
