package app.core

import android.widget.TextView

/** The league header row of the sports agenda: its logo, its name and the count of its games. */
class HeaderViewHolder(
    @JvmField val logo: ChannelLogoView,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
)
