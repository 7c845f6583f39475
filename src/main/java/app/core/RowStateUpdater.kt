package app.core

import com.lantatix.canales.LiveTvActivity
import com.lantatix.canales.model.LiveStream

/**
 * Focus handler of a LiveTvActivity channel row: the name scrolls while focused, and the mark shows
 * the full star for a favourite, the hollow star for a focused or playing row, else nothing.
 */
class RowStateUpdater(
    private val vh: LiveTvHolder,
    private val isSelected: Boolean,
    private val activity: LiveTvActivity,
    private val channel: LiveStream
) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        vh.name.isSelected = hasFocus
        vh.epg.text = when {
            activity.lockedCategories.contains(channel.streamId) -> "\u2605"
            hasFocus || isSelected -> "\u2606"
            else -> ""
        }
    }
}
