package app.core

import android.widget.ImageView
import android.widget.TextView

/**
 * Views of one channel row of DeportesWtActivity (built by SportsCardFactory), kept in the row's
 * tag: the logo, the favourite icon, the name, the status line (programme or game) and the time
 * line under it.
 */
class EventCardViews(
    @JvmField val logoView: ImageView,
    @JvmField val favIcon: ImageView,
    @JvmField val nameText: TextView,
    @JvmField val statusText: TextView,
    @JvmField val timeText: TextView,
)
