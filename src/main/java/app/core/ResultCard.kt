package app.core

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * The views of one BuscarEl result card: the focus ring behind it ([highlight]), the poster frame
 * with its image, the title shown when there is no image ([fallbackTitle]) and the type badge,
 * plus the title and date lines under the poster.
 */
class ResultCard(
    @JvmField val highlight: View,
    @JvmField val poster: FrameLayout,
    @JvmField val image: ImageView,
    @JvmField val fallbackTitle: TextView,
    @JvmField val badge: TextView,
    @JvmField val title: TextView,
    @JvmField val date: TextView,
)
