package app.core

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One episode card of the series detail screens (ContentAdapter modes 6 and 7): the focusable
 * column, its still, the red progress fill, the duration badge and the title.
 */
class SeriesEpisodeHolder(
    @JvmField val container: LinearLayout,
    @JvmField val imageView: ImageView,
    @JvmField val progressBar: View,
    @JvmField val durationView: TextView,
    @JvmField val titleView: TextView,
) : RecyclerView.ViewHolder(container)
