/*
 * Binds one row of the xdgo lists, and the mode fixed at construction decides how the item and
 * view are read. In mode 0 the item is a LiveStream and the view's tag holds its row views.
 * Otherwise the view is a TextView that shows a ChannelGroup17.
 */
package app.core

import coil.Coil
import android.view.View
import android.widget.TextView
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xdgo.TvXdgoActivity

/** Enlaza filas del xdgo: modo 0 para canales, cualquier otro para categorías. */
class XdgoChannelBinder<T>(
    private val activity: TvXdgoActivity,
    private val mode: Int,
) : Function3<View, T, Int, Unit> {
    override fun invoke(view: View, item: T, position: Int) {
        if (mode == 0) {
            @Suppress("UNCHECKED_CAST")
            val stream = item as LiveStream
            val holder = view.tag as ChannelRowHolder3
            // Channel numbers are 1-based, so position 0 is passed as 1, together with the current
            // search query.
            val idx = position + 1
            ChannelStatusFormatter.setTextSafely(holder.numberText, ChannelStatusFormatter.getStreamNumberOrIndex(idx, stream, activity.searchQuery))
            val name = stream.name.trim()
            holder.nameText.text = name
            activity.connector.value.bindStatus(holder.statusView, stream)
            holder.favoriteIcon.visibility = if (StringUtils3.isFavorite(stream, activity.favorites)) View.VISIBLE else View.GONE
            // A blank icon URL becomes null before it is given to the Coil request.
            val logo = stream.streamIcon?.takeIf { it.isNotBlank() }
            val ctx = holder.logo.context
            val reqI = coil.request.ImageRequest.Builder(ctx)
            reqI.data(logo)
            Coil.imageLoader(ctx).enqueue(reqI.target(holder.logo).crossfade(0).size(90, 90).build())
            // Selection is recomputed on every bind, so a reused row does not keep another
            // channel's highlight.
            view.isSelected = activity.currentStream?.streamId == stream.streamId
            view.setOnClickListener(ClickDispatcher3(stream, 28, activity))
            view.setOnLongClickListener(LongClickListenerFactory(activity, 19, stream))
            view.setOnKeyListener(DpadListener(activity, position, stream, 17))
            return
        }
        val tv = view as TextView
        @Suppress("UNCHECKED_CAST")
        val g = item as ChannelGroup17
        val idx = position
        // A group with the id "__lock__" gets a padlock prefix instead of flag formatting.
        val esBloqueado = g.id == "__lock__"
        val etiq = g.nombre
        if (esBloqueado) StringUtils3.setPrefixedText(tv, "🔒  ", etiq) else ChannelNameFormatter.setNameWithFlag(tv, etiq)
        // A category row is marked selected only when selectedCategory is null and its 0-based
        // position equals categoryIndex.
        tv.isSelected = activity.selectedCategory == null && idx == activity.categoryIndex
        tv.setOnClickListener(ClickHandler5(idx, 11, activity))
        tv.setOnFocusChangeListener(FocusChangeHandler4(activity, idx, 4))
        tv.setOnKeyListener(KeyListener2(activity, idx, 25))
    }
}
