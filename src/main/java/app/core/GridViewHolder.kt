package app.core

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One poster card of GridActivity (ContentAdapter mode 5): the card frame, the poster, the type
 * badge, the rating line, the title shown while focused and the fallback title behind the poster.
 */
class GridViewHolder(
    @JvmField val container: FrameLayout,
    @JvmField val poster: ImageView,
    @JvmField val badge: TextView,
    @JvmField val rating: TextView,
    @JvmField val title: TextView,
    @JvmField val fallbackTitle: TextView,
) : RecyclerView.ViewHolder(container)
