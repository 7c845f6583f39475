package app.core

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The views of a crvck sports card (CardItemFactory kind 6), kept as the card's tag in the order
 * image, info block, badge, title and the two info lines; index is the card's place in the list,
 * read by FocusDispatcher2 kind 11 when the card takes focus.
 */
class DeportesCardHolder(
    @JvmField val image: ImageView,
    @JvmField val cardView: LinearLayout,
    @JvmField val badge: TextView,
    @JvmField val title: TextView,
    @JvmField val line1: TextView,
    @JvmField val line2: TextView,
) {
    @JvmField var index = 0
}
