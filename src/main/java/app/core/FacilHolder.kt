package app.core

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

/** The views of one channel row of the "fácil" live screen, kept as the row's tag for binding. */
class FacilHolder(
    @JvmField val logo: ImageView,
    @JvmField val progress: ProgressBar,
    @JvmField val number: TextView,
    @JvmField val title: TextView,
    @JvmField val programme: TextView,
    /** The red tag at the end of the row: the channel status (live, down...). */
    @JvmField val statusView: TextView,
)
