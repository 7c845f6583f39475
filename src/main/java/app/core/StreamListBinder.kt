/*
 * Fills recycled list views for the XCIPTV screen, choosing a layout by the kind given at
 * construction. Each path sets text, a favorite marker and an image, and marks the view selected
 * when it shows the activity's current stream. Each path also attaches click, focus and key
 * listeners that carry the adapter position back to the activity.
 */
package app.core

import coil.Coil
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xciptv.TvXciptvActivity
import java.util.Locale

/**
 * Binds the list items of the XCIPTV theme: rows of posters (kind 0),
 * channels (kind 1) and categories (any other kind).
 */
class StreamListBinder(
    private val activity: TvXciptvActivity,
    private val kind: Int,
) : (View, Any, Int) -> Unit {

    /**
     * The item must match the kind, or a cast fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View, item: Any, position: Int) {
        when (kind) {
            0 -> bindRow(view, item as List<LiveStream>, position)
            1 -> bindChannel(view, item as LiveStream, position)
            else -> bindCategory(view, item as ChannelGroup, position)
        }
    }

    private fun bindRow(view: View, streams: List<LiveStream>, position: Int) {
        // The view must be a LinearLayout with at least five children, each tagged with a VTar
        // holder.
        val row = view as LinearLayout
        // Each row holds five poster cells; cells without a stream stay invisible
        for (i in 0 until 5) {
            val child = row.getChildAt(i)
            val stream = streams.getOrNull(i)
            // INVISIBLE keeps the cell's space so the row stays aligned, and a non-focusable empty
            // cell is skipped by D-pad navigation.
            child.visibility = if (stream == null) View.INVISIBLE else View.VISIBLE
            child.isFocusable = stream != null
            // Resets any scale left on a reused cell.
            child.scaleX = 1.0f
            child.scaleY = 1.0f
            val holder = child.tag as TvXciptvActivity.VTar
            if (stream == null) {
                // Clears the image so a reused empty cell shows no earlier poster.
                holder.image.setImageDrawable(null)
            } else {
                val name = stream.name.trim()
                child.contentDescription = name
                holder.title.text = ChannelStatusFormatter.formatTitle(stream, name)
                holder.favorite.visibility =
                    if (StringUtils3.isFavorite(stream, activity.favoriteIds)) View.VISIBLE else View.GONE
                val icon = stream.streamIcon?.takeUnless { it.isBlank() }
                // Without an icon the name is shown in place of the image
                holder.label.text = if (icon == null) name else ""
                // Poster size and corner radius are converted to pixels through activity.dimens.
                val width = activity.dimens.px(120)
                val height = activity.dimens.px(96)
                val radius = activity.dimens.px(8)
                // On a failed load the name shows in place of the image (StreamReaderTask kind 10).
                val callback = StreamReaderTask(holder.label, name, holder.image, 10)
                MathUtils.loadImage(holder.image, icon, width, height, radius, callback)
                val current = activity.currentStream
                // Streams are compared by streamId, so the playing channel stays highlighted after
                // rebinding.
                child.isSelected = current != null && stream.streamId == current.streamId
                // The focus listener receives both the cell index within the row and the row's
                // position.
                child.setOnFocusChangeListener(ChannelFocusListener(activity, i, position, 6))
                child.setOnClickListener(ChannelClickListener2(activity, stream))
                child.setOnLongClickListener(LiveStreamLongClickListener(activity, stream, 1))
                child.setOnKeyListener(ChannelGridKeyListener(position, activity, i, row, stream))
            }
        }
    }

    private fun bindChannel(view: View, stream: LiveStream, position: Int) {
        val holder = view.tag as TvXciptvActivity.VCanal
        // Channel numbers are one-based: position 0 gives 1, and numberingMode is passed along
        // with it.
        val number = channelNumber(position + 1, stream, activity.numberingMode)
        DetailCard.setTextOrHide(holder.number, number)
        holder.name.text = stream.name.trim()
        activity.programBinder.bind(holder.program, stream)
        holder.favorite.visibility =
            if (StringUtils3.isFavorite(stream, activity.favoriteIds)) View.VISIBLE else View.GONE
        val icon = stream.streamIcon?.takeUnless { it.isBlank() }
        val logo = holder.logo
        // A blank icon becomes null data for the Coil request, and the logo loads at 96 by 96.
        val loader = Coil.imageLoader(logo.context)
        val request = coil.request.ImageRequest.Builder(logo.context)
        request.data(icon)
        loader.enqueue(AppHelpers2.loadImageInto(request, logo, 0, 96, 96))
        val current = activity.currentStream
        view.isSelected = current != null && stream.streamId == current.streamId
        view.setOnClickListener(ChannelClickListener2(stream, activity))
        view.setOnLongClickListener(LiveStreamLongClickListener(activity, stream, 0))
        view.setOnKeyListener(DpadListener(activity, position, stream, 16))
    }

    private fun bindCategory(view: View, entry: ChannelGroup, position: Int) {
        val label = view as TextView
        // The lock entry shows a lock symbol before its name and never shows a channel count.
        if (entry.id == "__lock__") {
            label.text = "\ud83d\udd12  " + entry.name.uppercase(Locale.ROOT)
        } else {
            ChannelNameFormatter.setNameWithFlag(label, entry.name.uppercase(Locale.ROOT))
            if (entry.channels.isNotEmpty()) {
                // Appends the channel count in a smaller size
                val builder = SpannableStringBuilder(label.text)
                val start = builder.length
                builder.append("  (" + entry.channels.size + ")")
                // The flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so a category with 12 channels
                // reads "NAME  (12)" with the count part at 0.8 size.
                builder.setSpan(RelativeSizeSpan(0.8f), start, builder.length, 33)
                label.text = builder
            }
        }
        // The category is marked selected only when no category filter is active and its position
        // is the selected one.
        label.isSelected = activity.categoryFilter == null && position == activity.selectedCategory

        label.setOnClickListener(ClickHandler5(position, 10, activity))
        label.setOnFocusChangeListener(FocusChangeHandler4(activity, position, 3))
        label.setOnKeyListener(KeyListener2(activity, position, 24))
    }
}
