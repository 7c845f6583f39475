/*
 * Binds rows of lists on the solo TV screen. Kind 0 fills a channel row from a LiveStream, and any
 * other kind fills a category tab. A channel row shows the name, number, favourite heart and icon,
 * marks the playing channel, and attaches click, long-click and key listeners. A tab shows a lock
 * prefix for the placeholder group, highlights the current group, and attaches click, focus and
 * key listeners.
 */
package app.core

import android.view.View
import android.widget.TextView
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.solotv.TvSoloActivity
import kotlin.jvm.internal.Lambda

class TvSoloRowBinder(
    val activity: TvSoloActivity,
    val kind: Int
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    override fun invoke(viewArg: Any?, itemArg: Any?, positionArg: Any?): Any? {
        when (kind) {
            0 -> {
                val convert = viewArg as View
                val stream = itemArg as LiveStream
                val position = (positionArg as Number).toInt()
                val holder = convert.tag as ItemViewsHolder
                val formattedName = TextFormat.formatName(stream)
                holder.actionText.setText(formattedName)
                val channelNum = channelNumber(stream)
                // Without a channel number the badge shows the 1-based position, so position 0
                // shows 1.
                holder.badgeText.setText(channelNum ?: (position + 1).toString())
                holder.heartView.setVisibility(if (StringUtils3.isFavorite(stream, activity.favorites)) View.VISIBLE else View.GONE)
                // Marks the row of the stream that is currently playing, matched by streamId.
                convert.setSelected(stream.streamId == activity.currentStream?.streamId)
                var iconUrl: String? = stream.streamIcon
                // A blank icon URL is treated as no icon, so the text label is shown in its place.
                if (iconUrl != null && iconUrl.isBlank()) iconUrl = null
                holder.view.setText(formattedName)
                holder.view.setVisibility(if (iconUrl != null) View.GONE else View.VISIBLE)
                val iconWidth = activity.p.scaleDimen(236)
                val iconHeight = activity.p.scaleDimen(196)
                val cornerRadius = activity.p.scaleDimen(18)
                MathUtils.loadImage(holder.imageView, iconUrl, iconWidth, iconHeight, cornerRadius, DeferredAction2(holder, 19))

                convert.setOnClickListener(ClickDispatcher3(activity, 24, stream))
                convert.setOnLongClickListener(LongClickListenerFactory(activity, 16, stream))
                convert.setOnKeyListener(FocusKeyListener(activity, convert, position, stream, 4))
            }
            else -> {
                val convert = viewArg as View
                val category = itemArg as ChannelGroup5
                val position = (positionArg as Number).toInt()
                val tv = convert as TextView
                val isActive =
                    category.id == "__lock__"
                val label = category.name

                if (isActive) {
                    StringUtils3.setPrefixedText(tv, "🔒  ", label)
                } else {
                    ChannelNameFormatter.setNameWithFlag(tv, label)
                }
                val isSelected =
                    activity.searchGroup == null && position == activity.groupIndex

                TvSoloActivity.styleTab(tv, isSelected, activity, tv.hasFocus())
                convert.setOnClickListener(ClickHandler5(position, 9, activity))
                convert.setOnFocusChangeListener(
                    TvSoloFocusListener(activity, position, tv, isSelected)
                )
                convert.setOnKeyListener(DpadKeyListener5(activity, position, 23))
            }
        }
        return Unit
    }
}
