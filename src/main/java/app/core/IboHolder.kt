package app.core

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One category row of the VivoIboActivity list (ChannelAdapter): the focusable row, the category
 * name and its channel count. The bundle and progress slots are for rows that have them; the
 * rows built today leave them null.
 */
class IboHolder(
    @JvmField val container: LinearLayout,
    @JvmField val liveBundle: View?,
    @JvmField val titleView: TextView,
    @JvmField val countView: TextView?,
    @JvmField val progressView: View?,
) : RecyclerView.ViewHolder(container)
