package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Views of one TvAppleActivity channel row (built by TvAppleItemBuilder kind 2), kept in the row's
 * tag: the favourite dot, the logo, the number, the name and the now-playing line.
 */
class ChannelViewHolder5(
    @JvmField val favIcon: View,
    @JvmField val logoView: ImageView,
    @JvmField val numberView: TextView,
    @JvmField val nameView: TextView,
    @JvmField val subtitleView: TextView,
)
