package app.core

import android.widget.ImageView
import android.widget.TextView

/**
 * Views of one row of the music list (built by ViewFactory5 kind 12), kept in the row's tag: the
 * icon, the title, the second line and the playing bars; [entry] is the item bound to the row.
 */
class LineHolder(
    @JvmField val image: ImageView,
    @JvmField val title: TextView,
    @JvmField val line: TextView,
    @JvmField val bars: BarsLoadingView,
) {
    @JvmField var entry: LocalizedEntry? = null
}
