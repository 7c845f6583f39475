package app.core

import android.widget.ImageView
import android.widget.TextView

/**
 * The views of a LobbyPage poster card, kept as the card's tag: the poster image, its title and,
 * where the card has one, the focus indicator (FocusTagListener kind 19 shows it while focused).
 */
class PosterHolder2(
    @JvmField val image: ImageView,
    @JvmField val label: TextView,
    @JvmField val indicator: android.view.View? = null,
)
