/*
 * Binds one list row to its view and is callable as a function of (view, item, position), so one
 * instance serves every row of one kind. Kind 0 treats the item as a group header and any other
 * kind as a channel row. Both branches read selection, playback and favourite state from the
 * activity and route clicks back to it, so a row shows that state only as of its last bind.
 */
package app.core

import android.view.View
import android.widget.TextView
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.latino.TvLatinoActivity
import coil.request.ImageRequest

class ChannelBinder(
    private val activity: TvLatinoActivity,
    private val kind: Int,
) : (View, Any, Int) -> Unit {

    override fun invoke(v: View, item: Any, index: Int) {
        when (kind) {
            0 -> {
                // Group row
                val group = item as ChannelGroup18
                val label = v as TextView
                ChannelNameFormatter.setNameWithFlag(label, group.groupName)
                // A group is highlighted only while no section is selected and this position
                // matches the activity's group row index.
                label.isSelected = activity.selectedSection == null && index == activity.groupRowIndex
                v.setOnClickListener { activity.selectGroup(index) }
            }
            else -> {
                // Channel row
                val stream = item as LiveStream
                val holder = v.tag as TvLatinoActivity.VCanal
                val current = activity.currentStream
                val playing = current != null && stream.streamId == current.streamId
                // Numbering is 1-based, so position 0 is passed as 1.
                val number = channelNumber(index + 1, stream, activity.numbering)
                // The playing channel shows a play mark instead of its number; otherwise number
                // "7" becomes "7  ", and an empty number adds no prefix.
                val prefix = if (playing) "\u25b6  " else if (number.length == 0) "" else number + "  "
                val star = if (stream.streamId in activity.favorites) "\u2605 " else ""
                holder.name.text = "$prefix$star${stream.name}"
                val streamIcon = stream.streamIcon
                // A null or blank icon string is passed as null rather than as a URL.
                val iconUrl = if (streamIcon == null || streamIcon.isBlank()) null else streamIcon
                val icon = holder.icon
                val loader = coil.Coil.imageLoader(icon.context)
                val request = ImageRequest.Builder(icon.context)
                request.data(iconUrl)
                loader.enqueue(request.target(icon).crossfade(0).size(112, 112).build())
                holder.program.text = activity.programLabel(stream)
                v.isSelected = playing
                // The playing flag is captured at bind time, so a click uses the state from the
                // last bind.
                v.setOnClickListener { activity.playChannel(stream, playing) }
                v.setOnLongClickListener { activity.onChannelLongClick(stream) }
            }
        }
    }
}
