package app.core

import android.widget.ImageView
import android.widget.TextView

/** The views of a LobbyPage poster card, kept as the card's tag: the poster image and its title. */
class PosterHolder2(
    @JvmField val image: ImageView,
    @JvmField val label: TextView,
)
