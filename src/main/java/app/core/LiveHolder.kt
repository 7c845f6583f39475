package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the classic live screen (LiveActivity.createChannelRow): the logo, the name, the
 * favourite star and the guide line. Category rows are built without the logo. The same views are
 * read under the names the adapters use: row and rowView are the root, titleView the name and
 * subtitleView the guide line.
 */
class LiveHolder(
    @JvmField val root: View,
    @JvmField val logo: ImageView,
    @JvmField val name: TextView,
    @JvmField val favoriteText: TextView,
    @JvmField val epg: TextView
) : RecyclerView.ViewHolder(root) {
    @JvmField val row: View = root
    @JvmField val rowView: View = root
    @JvmField val titleView: TextView = name
    @JvmField val subtitleView: TextView = epg
}
