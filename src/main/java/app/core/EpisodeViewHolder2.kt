package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Row of EpisodeListAdapter: the thumbnail, the watch-progress bar over it and the text. */
class EpisodeViewHolder2(
    itemView: View,
    @JvmField val image: ImageView,
    @JvmField val frame: View,
    @JvmField val title: TextView,
) : RecyclerView.ViewHolder(itemView)
