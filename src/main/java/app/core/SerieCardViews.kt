package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Views of one episode card of FichaSerieXdgo (built by SerieItemFactory), kept in the card's
 * tag: the progress bar along the bottom, the thumbnail and the episode label.
 */
class SerieCardViews(
    @JvmField val progress: View,
    @JvmField val thumb: ImageView,
    @JvmField val episodeLabel: TextView,
)
