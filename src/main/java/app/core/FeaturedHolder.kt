package app.core

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A section header of the match list (MultiTypeAdapter kind 0, view type 0), built in code: the
 * title, the subtitle and the divider under them. bind sets the texts, the divider's height and
 * background, and the container's margins.
 */
class FeaturedHolder(
    @JvmField val navigator: KeyNavigator,
    @JvmField val container: LinearLayout,
) : RecyclerView.ViewHolder(container) {
    @JvmField val titleView: TextView = navigator.createTextView("", 24f, navigator.textColor, navigator.boldFont)
    @JvmField val subtitleView: TextView = navigator.createTextView("", 17f, navigator.palette.mutedText, navigator.mediumFont)
    @JvmField val divider: View = View(navigator.activity)

    init {
        container.orientation = LinearLayout.VERTICAL
        titleView.setSingleLine()
        subtitleView.setSingleLine()
        container.addView(titleView, LinearLayout.LayoutParams(-1, -2))
        container.addView(subtitleView, LinearLayout.LayoutParams(-1, -2))
        container.addView(divider, LinearLayout.LayoutParams(-1, navigator.scale(2)).apply {
            topMargin = navigator.scale(6)
        })
    }
}
