package app.core

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Tag of a lobby section row (HomeItemLayoutFactory kind 0): its title and its card list. */
class ChannelRowHolder(
    @JvmField val title: TextView,
    @JvmField val recyclerView: RecyclerView,
)
