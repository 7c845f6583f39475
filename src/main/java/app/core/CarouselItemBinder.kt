/*
 * Fills one recycled card view for one of five catalog screens chosen by kind. Each branch casts
 * the activity, the item and the holder kept in the view's tag to that screen's types, queues a
 * Coil image load sized for that screen, fills the text fields, and attaches click and key
 * listeners; kinds 1 to 3 also attach a focus listener. If kind does not match the runtime types,
 * a cast throws ClassCastException. The listeners receive both the binder's position and the index
 * given to invoke; kind 0 and the sports branch pass them to KeyNavListener2 in the reverse order
 * from kinds 1 to 3.
 */
package app.core

import android.view.View
import coil.imageLoader
import coil.request.ImageRequest
import com.lantatix.canales.temas.crvck.DeportesCrvckActivity
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity
import com.lantatix.canales.temas.master.CatalogoMasterActivity
import com.lantatix.canales.temas.red.CatalogoRedActivity
import com.ziontv.tv.R
import java.util.Locale

/**
 * Binds a card view of one of the catalog screens; [kind] selects the screen that [activity] is.
 */
class CarouselItemBinder(
    private val activity: Any,
    private val position: Int,
    private val kind: Int
) : (View, Any, Int) -> Unit {
    override fun invoke(itemView: View, item: Any, index: Int) {
        // Kinds 0 to 3 each select one screen, and any other value falls through to the
        // sports-match branch.
        when (kind) {
            0 -> {
                val item = item as CatalogItem
                val activity = activity as VodBrowseActivity
                val holder = itemView.tag as VodBrowseActivity.VCar
                // Writes the binder's position onto the holder, replacing any value left there by
                // an earlier bind of this recycled view.
                holder.position = position
                // A blank cover becomes null, so the request carries no data instead of an empty
                // string.
                val poster = item.cover?.takeIf { it.isNotBlank() }
                val posterImage = holder.poster
                val imageLoader = posterImage.context.imageLoader
                // The poster is decoded at 260 by 380 pixels with a crossfade. The request targets
                // the holder's image view, so a later bind of the same view queues a request for
                // that same target.
                val request = ImageRequest.Builder(posterImage.context)
                    .data(poster)
                    .target(posterImage)
                    .crossfade(true)
                    .size(260, 380)
                    .build()
                imageLoader.enqueue(request)
                // Locale.US makes sure the separator is a dot, which the replace depends on. For
                // example, 8.4 gives "★8.4" and 10.0 gives "★10.0" and then "★10". A rating of
                // zero or less leaves the field empty.
                val ratingText = if (item.rating > 0.0) {
                    "\u2605%.1f".format(Locale.US, item.rating).replace(".0", "")
                } else {
                    ""
                }
                holder.rating.text = ratingText
                val titleText = TitleCleaner3.cleanTitle(item.name)
                holder.title.text = titleText
                // The badge shows the year, or stays empty when the year is zero or less.
                val qualityText = item.year.takeIf { it > 0 }?.toString() ?: ""
                holder.badge.text = qualityText
                // The highlight reflects focus only at the moment of binding: a focused card gets
                // the blue colour and an unfocused one gets transparent 0.
                val color = if (itemView.isFocused) 0xFF00A5ED.toInt() else 0
                holder.highlight.setBackgroundColor(color)
                itemView.setOnClickListener(DispatchingClickListener(activity, position, item, 12))
                itemView.setOnKeyListener(KeyNavListener2(activity, index, position, 0))
            }

            1 -> {
                val item = item as LatinoItem
                val activity = activity as CatalogoLatinoActivity
                val holder = itemView.tag as CatalogoLatinoActivity.VCar
                // When there is no usable poster URL, the cleaned title is shown as the text
                // label. Otherwise the label is cleared, so a recycled card does not keep an old
                // title over an image.
                val posterUrl = item.posterUrl?.takeIf { it.isNotBlank() }
                itemView.contentDescription = TitleCleaner3.cleanTitle(item.title)
                val fallbackLabel = if (posterUrl == null) TitleCleaner3.cleanTitle(item.title) else ""
                holder.label.text = fallbackLabel
                val posterImage = holder.poster
                val imageLoader = posterImage.context.imageLoader
                // Uses the same load pattern as kind 0, at 300 by 440, plus a PosterLoadListener
                // built from the holder, the item and 15.
                val request = ImageRequest.Builder(posterImage.context)
                    .data(posterUrl)
                    .target(posterImage)
                    .crossfade(true)
                    .size(300, 440)
                    .listener(PosterLoadListener(holder, 15, item))
                    .build()
                imageLoader.enqueue(request)
                // Scale is reset to 1 on every bind, so a recycled view starts unscaled whatever
                // state it was left in.
                itemView.scaleX = 1.0f
                itemView.scaleY = 1.0f
                itemView.onFocusChangeListener = CatalogFocusListener(position, index, 0, item, activity)
                itemView.setOnClickListener(ActionClickListener2(activity, 24, item))
                itemView.setOnKeyListener(KeyNavListener2(activity, position, index, 2))
            }

            2 -> {
                val item = item as MasterItem
                val activity = activity as CatalogoMasterActivity
                val holder = itemView.tag as CatalogoMasterActivity.VCar
                // The master screen puts its poster into holder.icon and decodes it at 300 by 430.
                // The blank-to-null and label rules are the same as in kind 1.
                val posterUrl = item.posterUrl?.takeIf { it.isNotBlank() }
                val fallbackLabel = if (posterUrl == null) TitleCleaner3.cleanTitle(item.title) else ""
                holder.label.text = fallbackLabel
                val posterImage = holder.icon
                val imageLoader = posterImage.context.imageLoader
                val request = ImageRequest.Builder(posterImage.context)
                    .data(posterUrl)
                    .target(posterImage)
                    .crossfade(true)
                    .size(300, 430)
                    .listener(PosterLoadListener(holder, 16, item))
                    .build()
                imageLoader.enqueue(request)
                itemView.onFocusChangeListener = CatalogFocusListener(position, index, 1, item, activity)
                itemView.setOnClickListener(ActionClickListener2(activity, 25, item))
                itemView.setOnKeyListener(KeyNavListener2(activity, position, index, 3))
            }

            3 -> {
                val item = item as MediaFile2
                val activity = activity as CatalogoRedActivity
                val holder = itemView.tag as CatalogoRedActivity.VCar
                // For this screen the item's path serves as the image URL. A blank path is treated
                // as missing, and the cleaned name is shown instead.
                val posterUrl = item.path?.takeIf { it.isNotBlank() }
                itemView.contentDescription = TitleCleaner3.cleanTitle(item.name)
                val fallbackLabel = if (posterUrl == null) TitleCleaner3.cleanTitle(item.name) else ""
                holder.label.text = fallbackLabel
                val posterImage = holder.icon
                val imageLoader = posterImage.context.imageLoader
                val request = ImageRequest.Builder(posterImage.context)
                    .data(posterUrl)
                    .target(posterImage)
                    .crossfade(true)
                    .size(300, 440)
                    .listener(PosterLoadListener(holder, 17, item))
                    .build()
                imageLoader.enqueue(request)
                itemView.scaleX = 1.0f
                itemView.scaleY = 1.0f
                itemView.onFocusChangeListener = CatalogFocusListener(position, index, 2, item, activity)
                itemView.setOnClickListener(ActionClickListener2(activity, 27, item))
                itemView.setOnKeyListener(KeyNavListener2(activity, position, index, 4))
            }

            else -> {
                val item = item as CachedMatch
                val activity = activity as DeportesCrvckActivity
                val position = position
                val holder = itemView.tag as DeportesCardHolder
                holder.index = position
                // logoUrl may return null. The request is still queued with that value, and the
                // visibility rule below decides which view is shown.
                val logoData = item.logoUrl()
                val posterImage = holder.image
                val imageLoader = posterImage.context.imageLoader
                val request = ImageRequest.Builder(posterImage.context)
                    .data(logoData)
                    .target(posterImage)
                    .size(400, 182)
                    .build()
                imageLoader.enqueue(request)
                // The logo and the title (set below) are
                // shown one at a time, depending on whether logoData is null.
                holder.image.visibility = if (logoData != null) View.VISIBLE else View.GONE
                // The lookup uses the match id. If there is no entry, detail is null; if the entry
                // is of another type, the cast throws.
                val detail = DeportesCrvckActivity.lookup[item.id] as ChannelSummary?
                val matchupTitle = detail?.toTitlePair()
                val title = holder.badge
                // Teams "A" and "B" with a pair ("2","1") give "A  2\n–\nB  1". Without detail the
                // result is "A\n–\nB". If teamTwo is blank, the plain title is used instead.
                val titleText = if (!item.teamTwo.isBlank()) {
                    item.teamOne + (matchupTitle?.let { "  ${it.first}" } ?: "") + "\n–\n" +
                        item.teamTwo + (matchupTitle?.let { "  ${it.second}" } ?: "")
                } else {
                    item.title
                }
                title.text = titleText
                holder.badge.visibility = if (logoData == null) View.VISIBLE else View.GONE
                // A match whose status is "in" gets a red strip that joins the live label, the
                // pair and the detail text, leaving out blanks. For example, "label  ·  2 - 1".
                // Any other status shows the formatted start time on grey.
                if (DeportesCrvckActivity.matchStatus(item, detail) == "in") {
                    val liveText = listOf(
                        activity.getString(R.string.cr_en_vivo),
                        matchupTitle?.let { "${it.first} - ${it.second}" } ?: "",
                        detail?.let { SportsSchedule.detailText(it.details) } ?: ""
                    ).filterNot { it.isBlank() }.joinToString("  ·  ")
                    holder.title.text = liveText
                    holder.title.setBackgroundColor(0xFFD32F2F.toInt())
                } else {
                    val timeText = ScheduleBuilder.formatTime(activity, item.time)
                    holder.title.text = activity.getString(R.string.cr_proximo_fmt, timeText)
                    holder.title.setBackgroundColor(0xFF5B5E66.toInt())
                }
                val favorite = holder.line1
                // The title gets a star prefix when either the primary or the secondary team is
                // among the activity's favorites. With no detail, the plain title is shown.
                val favoriteText = detail?.let { sports ->
                    val favorites = activity.favorites
                    val isFilled = SportsHelper.isFavoriteTeam(sports.primary, favorites) ||
                        SportsHelper.isFavoriteTeam(sports.secondary, favorites)
                    if (isFilled) "⭐ " + item.title else item.title
                } ?: item.title
                favorite.text = favoriteText
                // Joins the channel and the detail's display string with "  ·  ". Blank parts are
                // dropped, so if both are blank the line is empty.
                holder.line2.text = listOf(
                    item.channel,
                    detail?.toDisplayString(false) ?: ""
                ).filterNot { it.isBlank() }.joinToString("  ·  ")
                // The click handler captures the position, the index and the item as they are at
                // bind time, so a later rebind must replace it, as every branch does.
                itemView.setOnClickListener(ClickHandler10(activity, position, index, item, 0))
                itemView.setOnKeyListener(KeyNavListener2(activity, index, position, 5))
            }
        }
    }
}
