package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of the VivoIboActivity channel list (MultiTypeAdapter kind 8). A section header is a
 * bare title, so its root is the title itself and the other slots are null. A channel row has the
 * logo, the title, the status glyph on the right (star or play) and the guide line under the
 * title. FocusHighlightListener2 colours [textView] by focus and selection.
 */
class HighlightHolder(
    @JvmField val root: View,
    @JvmField val logo: ImageView?,
    @JvmField val textView: TextView,
    @JvmField val statusView: TextView?,
    @JvmField val secondaryLabel: TextView?,
) : RecyclerView.ViewHolder(root)
