package app.core

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One card of ChannelCardAdapter, built in code: the root column, the poster frame with its
 * poster, badge, shade overlay and name, and the info box under it with the title, subtitle and
 * progress row.
 */
class ChannelCardHolder(
    @JvmField val root: LinearLayout,
    @JvmField val frame: FrameLayout,
    @JvmField val poster: ImageView,
    @JvmField val infoBox: LinearLayout,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val progressRow: LinearLayout,
    @JvmField val badge: TextView,
    @JvmField val overlay: View,
    @JvmField val nameText: TextView,
) : RecyclerView.ViewHolder(root)
