package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ibo.VivoIboActivity
import com.lantatix.canales.temas.miarea.VivoMiareaActivity
import com.lantatix.canales.temas.netflix2.VivoFacilActivity

/**
 * Click on a list row; [kind] selects the screen and what [first] and [second] hold:
 * 0 = a video row of VideoListAdapter (adapter, video): the adapter's onSelect gets the video;
 * 1 = a channel row of ChannelGuideAdapter (holder, VivoFacilActivity): the row's channel plays;
 * 3 = a channel of VivoIboActivity (activity, stream): the stream is selected and played;
 * 4 = a channel of VivoMiareaActivity (stream, activity): the player switches to the stream.
 */
class ClickListenerFactory(private val first: Any, private val kind: Int, private val second: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (first as VideoListAdapter).onSelect.invoke(second)
            1 -> {
                val holder = first as RecyclerView.ViewHolder
                val position = holder.bindingAdapterPosition
                // A row that is being removed has no position any more; its click is dropped.
                if (position == RecyclerView.NO_POSITION) return
                val adapter = holder.bindingAdapter as ChannelGuideAdapter
                (second as VivoFacilActivity).openStream(adapter.channels[position] as LiveStream)
            }
            3 -> (first as VivoIboActivity).selectStream(second as LiveStream)
            4 -> (second as VivoMiareaActivity).changeStream(first as LiveStream)
            else -> throw IllegalStateException("ClickListenerFactory kind $kind")
        }
    }
}
