package app.core

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * One channel row of the TvRy guide: the row, its info block (number, name, favourite star) and
 * the reusable program cells drawn along the time axis.
 */
class GuideRow(
    @JvmField val root: FrameLayout,
    @JvmField val background: FrameLayout,
    @JvmField val number: TextView,
    @JvmField val name: TextView,
    @JvmField val favorite: ImageView,
    @JvmField val cells: List<TextView>,
)
