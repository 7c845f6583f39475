package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Views of one episode row of the World TV series screen, kept in the row's tag: the still, the
 * "S1 E2" code, the title, the plot, the progress bar under the still and the action label.
 */
class WtEpisodeViews(
    @JvmField val poster: ImageView,
    @JvmField val codeView: TextView,
    @JvmField val titleView: TextView,
    @JvmField val plotView: TextView,
    @JvmField val progressBar: View,
    @JvmField val actionView: TextView,
)
