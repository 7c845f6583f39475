package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Views of a STADIOMAX channel card (StadiumViewFactory): the logo, the initials shown without a
 * logo, the category tag, the favourite star, the title, the start-time badge, the status line and
 * the programme progress bar with its track. The wide card has no category tag and the poster tile
 * has no badge, status or progress views, so those slots may be null.
 */
class CardViews4(
    @JvmField val logo: ImageView,
    @JvmField val initials: TextView,
    @JvmField val category: TextView?,
    @JvmField val favorite: TextView,
    @JvmField val title: TextView,
    @JvmField val time: TextView?,
    @JvmField val status: TextView?,
    @JvmField val progressBar: View?,
    @JvmField val progressTrack: View?,
)
