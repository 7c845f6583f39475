/*
 * Binds one channel row. It fills the ChannelViewHolder6 kept in the view's tag and loads the logo
 * asynchronously with Coil. It then attaches click and focus listeners carrying this channel and
 * position. The number column shows a play symbol for the stream the owner is playing, and the
 * row's label otherwise.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import java.util.ArrayList

class ChannelRowBinder2(
    private val channels: ArrayList<LiveStream>,
    private val owner: HomeLiveSection,
    private val recyclerView: RecyclerView,
    private val titleView: TextView,
    private val streams: ArrayList<LiveStream>,
    private val logoView: ImageView,
    private val statusView: TextView
) : (View, LiveStream, Int) -> Unit {
    override fun invoke(v: View, ch: LiveStream, position: Int) {
        val holder = v.tag as ChannelViewHolder6
        holder.stream = ch
        // The label is passed the one-based position, so the first row gives 1.
        holder.label = DialogUtils.getStreamNumberOrIndex(position + 1, ch, channels)

        val playingStream = owner.playingStream
        // Matching is by streamId, so a different LiveStream object with the same id still gets
        // the marker.
        holder.numberText.text = if (playingStream != null && playingStream.streamId == ch.streamId) "\u25B6" else holder.label
        val logo = holder.logoView
        val imageLoader = coil.Coil.imageLoader(logo.context)
        val request = coil.request.ImageRequest.Builder(logo.context)
        request.data(ch.streamIcon)
        request.target(logo)
        request.crossfade(0)
        request.placeholder(R.drawable.lt_ic_tv)
        imageLoader.enqueue(request.build())
        holder.nameView.text = ch.name

        v.setOnClickListener(
            ClickRouter2(owner, 13, ch)
        )

        // Every bind replaces both listeners, so a recycled row never keeps the previous channel's
        // handlers.
        v.onFocusChangeListener = FocusChangeHandler2(
            recyclerView, titleView, streams, owner, position, ch, logoView, statusView
        )
    }
}
