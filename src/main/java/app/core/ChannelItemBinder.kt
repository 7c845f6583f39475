/*
 * Binds one row of a TV list and picks the kind of row by the mode fixed at construction: 0 binds
 * a section picker, 1 binds a live channel row, and any other value binds a category row. Each
 * branch casts its three arguments to the view, item and position types of its mode, so a
 * mismatched call throws ClassCastException. Every branch reads shared state from the activity,
 * such as dims, the section or category index, the current stream and the favorites, restyles the
 * card and sets fresh listeners, then returns Unit.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.imageLoader
import coil.request.ImageRequest
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.appletv.TvAppleActivity
import com.ziontv.tv.R

class ChannelItemBinder(
    val activity: TvAppleActivity,
    private val mode: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * p1 is the row view, p2 the bound item and p3 its position, and how each is read depends on
     * mode.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val picker = p1 as View
                val option = p2 as FocusItem
                val index = p3 as Int
                // The picker must be a LinearLayout whose child 0 is an ImageView and child 1 a
                // TextView, or these casts fail.
                val iconView = (picker as LinearLayout).getChildAt(0) as ImageView
                val nameView = picker.getChildAt(1) as TextView
                val id = option.id

                // Id matches are checked before the case-insensitive title substrings, so a
                // section with id "dep" titled "Pluto" still gets the sports icon.
                val iconRes = when {
                    id == "top" -> R.drawable.at_sec_vistos
                    id == "lat" -> R.drawable.at_sec_latinos
                    id == "usa" -> R.drawable.at_sec_usa
                    id == "dep" -> R.drawable.at_sec_deportes
                    id == "pais" -> R.drawable.at_sec_paises
                    id == "__adultos" -> R.drawable.at_sec_adultos
                    id == "adu" || id == "__adultos_abiertos" -> R.drawable.at_sec_abierto
                    id == "todo" -> R.drawable.at_sec_todos
                    option.title.contains("pluto", ignoreCase = true) -> R.drawable.at_sec_pluto
                    option.title.contains("libre", ignoreCase = true) -> R.drawable.at_sec_libres
                    else -> {
                        // El emoji de la sección decide el icono cuando no hay otro criterio
                        when (option.emoji) {
                            "📡" -> R.drawable.at_sec_libres
                            "📺" -> R.drawable.at_sec_todos
                            else -> R.drawable.at_sec_otra
                        }
                    }
                }
                iconView.setImageResource(iconRes)

                // Only the exact pair id "lat" with title "Latino" is renamed, so a title of
                // "latino" stays as it is.
                nameView.text = if (id == "lat" && option.title == "Latino") "Latinos" else option.title
                // Only the section at activity.sectionIndex gets the nonzero value, and the
                // current focus state is passed so the card matches focus at bind time.
                activity.dims.applyCard(picker, picker.isFocused, if (index == activity.sectionIndex) -11908020 else 0, 10)

                // The listeners are set on every bind and replace the ones from the item this view
                // showed before.
                picker.setOnFocusChangeListener(FocusChangeListener5(activity, index, option, 12))
                picker.setOnClickListener(ClickHandler5(index, 6, activity))
                picker.setOnKeyListener(DpadKeyListener5(activity, index, 20))
                return Unit
            }
            1 -> {
                val delimiter = p1 as View
                val rawValue = p2 as LiveStream
                val delimiterIndex = p3 as Int
                // The row's tag must hold a ChannelViewHolder5.
                val item = delimiter.tag as ChannelViewHolder5
                val current = activity.currentStream
                // A row is selected only when a stream is playing and its streamId equals this
                // row's, so with no current stream nothing is selected.
                val isSelected = current != null && rawValue.streamId == current.streamId

                // The one-based position is passed, so row 0 offers 1, together with the stream
                // and the full channel list.
                DialogUtils.setNumberText(item.numberView, DialogUtils.getStreamNumberOrIndex(delimiterIndex + 1, rawValue, activity.allChannels))
                val combined = if (StringUtils3.isFavorite(rawValue, activity.favorites)) "★ " else ""
                item.nameView.text = combined + rawValue.name

                // A null or blank icon becomes null request data.
                val url: String? = rawValue.streamIcon.takeIf { !it.isNullOrBlank() }
                val logoView = item.logoView
                val loader = logoView.context.imageLoader
                val request = ImageRequest.Builder(logoView.context)
                request.data(url)
                // The load targets the logo view directly, with no crossfade and a fixed 114 by
                // 114 size.
                loader.enqueue(request.target(logoView).crossfade(0).size(114, 114).build())

                // Despite its name, this flag is the selection state, so the star icon and the
                // highlight below mark the playing channel, not a favorite.
                val isFavoriteItem = isSelected
                item.favIcon.visibility = if (isFavoriteItem) View.VISIBLE else View.INVISIBLE

                (activity.lazyManager.value as ChannelNowPlayingUpdater).bindStatus(item.subtitleView, rawValue)
                activity.dims.applyCard(delimiter, delimiter.isFocused, if (isFavoriteItem) -12697536 else 0, 10)
                delimiter.setOnFocusChangeListener(FocusTagListener(activity, 28, rawValue))
                delimiter.setOnClickListener(ClickDispatcher3(rawValue, 14, activity))
                delimiter.setOnLongClickListener(LongClickListenerFactory(activity, 8, rawValue))
                delimiter.setOnKeyListener(DpadListener(activity, delimiterIndex, rawValue, 10))
                return Unit
            }
            else -> {
                val resolvedIcon = p1 as View
                val category = p2 as CategoryItem
                val index = p3 as Int
                val labelView = (resolvedIcon as LinearLayout).getChildAt(0) as TextView
                val countView = resolvedIcon.getChildAt(1) as TextView

                labelView.text = category.name
                // The count is left empty for "__adultos" and for empty categories, and otherwise
                // shows the stream total, so 25 streams shows "25".
                countView.text = if (category.id == "__adultos" || category.streams.isEmpty()) "" else category.streams.size.toString()

                // Only the category at activity.categoryIndex gets the nonzero value.
                activity.dims.applyCard(resolvedIcon, resolvedIcon.isFocused, if (index == activity.categoryIndex) -11908020 else 0, 10)
                resolvedIcon.setOnFocusChangeListener(FocusChangeListener5(activity, index, category, 13))
                resolvedIcon.setOnClickListener(CategoryClickListener(category, activity, index, 0))
                resolvedIcon.setOnKeyListener(DpadListener(index, activity, category, 11))
                return Unit
            }
        }
    }
}
