/*
 * Binds list rows for TvFlujoActivity. Kind 0 fills a channel row from a LiveStream, and any other
 * kind fills a category TextView from a ChannelEntryGroup. The view, item and position arrive
 * untyped and are cast, so a mismatched call throws. Channel rows read the holder stored in the
 * view's tag and use the activity's channels, favorites, current stream and session holder.
 * Category rows compare their position with the activity's override and selected category index.
 */
package app.core

import android.view.View
import android.widget.TextView
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.flujo.TvFlujoActivity
import coil.request.ImageRequest

class StreamItemBinder(
    private val activity: TvFlujoActivity,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            // Binds a channel row.
            0 -> {
                val view = p1 as View
                val stream = p2 as LiveStream
                val index = (p3 as Number).toInt()
                // The row must already carry a ChannelRowHolder3 as its tag, or this cast fails.
                val viewHolder = view.tag as ChannelRowHolder3
                // The shown number is based on a one-based position (position 0 is passed as 1),
                // together with the stream and the full channel list.
                DialogUtils.setNumberText(
                    viewHolder.numberText,
                    DialogUtils.getStreamNumberOrIndex(
                        index = index + 1,
                        stream = stream,
                        allChannels = activity.allChannels,
                    ),
                )
                viewHolder.nameText.text = stream.name
                (activity.sessionHolder.value as ChannelNowPlayingUpdater)
                    .bindStatus(viewHolder.statusView, stream)
                // The star shows only for favorites.
                viewHolder.favoriteIcon.visibility = if (StringUtils3.isFavorite(stream, activity.favorites)) View.VISIBLE else View.GONE
                val streamIcon = stream.streamIcon
                // A null or blank icon sends null as the request data instead of an empty URL.
                val imageUrl =
                    if (streamIcon == null || streamIcon.isBlank()) null else streamIcon
                val imageView = viewHolder.logo
                val imageLoader = AppHelpers.getImageLoader(imageView.context)
                val builder = ImageRequest.Builder(imageView.context)
                builder.data(imageUrl)
                // The logo is requested at 96 by 96 into the holder's image view.
                imageLoader.enqueue(
                    AppHelpers2.loadImageInto(builder, imageView, 0, 96, 96),
                )
                val currentStream = activity.currentStream
                // Highlights only the row whose streamId matches the activity's current stream.
                // With no current stream, no row is selected.
                view.isSelected = currentStream != null && stream.streamId == currentStream.streamId
                view.setOnClickListener(
                    ClickDispatcher(
                        stream,
                        16,
                        activity,
                    ),
                )
                view.setOnLongClickListener(
                    LongClickListenerFactory(
                        activity,
                        10,
                        stream,
                    ),
                )
                view.setOnKeyListener(
                    DpadListener(
                        activity,
                        index,
                        stream,
                        12,
                    ),
                )
            }

            // Binds a category entry; locked ones get a padlock prefix.
            else -> {
                val view = p1 as View
                val group = p2 as ChannelEntryGroup
                val index = (p3 as Number).toInt()
                // The id "__lock__" marks the locked category, which gets the padlock prefix.
                val isLock = group.id == "__lock__"
                val label = group.name
                if (isLock) {
                    StringUtils3.setPrefixedText(view as TextView, "\uD83D\uDD12  ", label)
                } else {
                    ChannelNameFormatter.setNameWithFlag(view as TextView, label)
                }
                (view as TextView).isSelected =
                    activity.overrideCategory == null && index == activity.categoryIndex
                view.setOnClickListener(FlowClickListener(activity, index, 1))
                view.setOnFocusChangeListener(FocusChangeHandler4(activity, index, 1))
                // Click, focus and key handlers all get this row's position, so each one acts on
                // the matching category.
                view.setOnKeyListener(DpadKeyListener5(activity, index, 21))
            }
        }
    }
}
