package app.core

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lantatix.canales.temas.rueda.TvRuedaActivity
import com.ziontv.tv.R

/**
 * One card of the channel wheel in TvRuedaActivity: its views (laid out by createWheelItem) and
 * its place on the wheel. currentItem is the wheel slot shown, -1 when the card is unbound;
 * offset is its distance from the centre; selected records whether it has the centre highlight.
 * activity.p must be set before construction.
 */
class WheelItem(activity: TvRuedaActivity) {
    @JvmField val view = FrameLayout(activity)
    @JvmField val content = FrameLayout(activity)
    @JvmField val logo = ImageView(activity)
    @JvmField val fallbackName: TextView = activity.p.createTextView("", 22, -1, true, 3)
    @JvmField val number: TextView = activity.p.createTextView("", 24, -1, true, 1)
    @JvmField val favoriteMark: TextView = activity.p.createTextView("\u2b50", 24, -1, false, 1)
    /** Shown only on the card of the channel that is playing. */
    @JvmField val liveBadge: TextView = activity.p.createTextView(activity.getString(R.string.ru_lo_ves), 16, -1, true, 1)
    @JvmField var currentItem = -1
    @JvmField var offset = 0
    @JvmField var selected = false
}
