package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A channel row of the modern live screen (LiveTvActivity): the logo, the name with the guide line
 * under it, and the mark on the right (the favourite star).
 */
class LiveTvHolder(
    @JvmField val logo: ImageView,
    @JvmField val root: View,
    @JvmField val name: TextView,
    @JvmField val epg: TextView,
    @JvmField val date: TextView
) : RecyclerView.ViewHolder(root)
