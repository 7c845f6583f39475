/*
 * Binds home-carousel items for the given owner, with bindingKind choosing the path: kind 0 is a
 * hero stream card with a time label and a progress bar, kind 1 is a plain stream card, and any
 * other kind is a file tile. Each path casts the view's tag to its own holder type, fills it, and
 * sets a click listener carrying the owner and the bound item. The position is converted but not
 * used, and the result is Unit.
 */
package app.core

import coil.request.ImageRequest
import android.view.View
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class LobbyStadioBinder(
    private val owner: HomeCarouselScreen,
    private val bindingKind: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(view: Any?, category: Any?, position: Any?): Any? {
        when (bindingKind) {
            0 -> {
                val itemView = view as View
                val stream = category as LiveStream
                (position as Number).toInt()
                val holder = itemView.tag as HeroViewHolder2
                val parsed = stream.name.trim()
                // The first part of the split pair is used as the start-time text and the second
                // as the program text.
                val third = IconValidator.splitName(parsed)
                val first = third.first as String?
                val second = third.second as String?
                holder.programText.text = second
                // Without a time part, the label falls back to the live string and the progress
                // bar gets zero width.
                holder.timeText.text = first ?: (owner.activity as HomeActivity).getString(R.string.sm_live)
                holder.extraText.text = AppHelpers2.findStreamValue(stream, owner.groups) as String? ?: ""
                val layoutParams = holder.progressView.layoutParams
                // Start time in minutes of the day, parsed from "H:MM" with optional AM/PM.
                val cleanedTime = first?.let { time ->
                    val upperTime = time.trim().uppercase(Locale.ROOT)
                    // The first H:MM or HH:MM in the label is used; text with no match gives a
                    // null start time.
                    val match = java.util.regex.Pattern.compile("(\\d{1,2}):(\\d{2})").matcher(upperTime)
                    AppUiUtils.findMatchResult(match, 0, upperTime)?.let { result ->
                        var hour = result.groupValues[1].toInt()
                        val minute = result.groupValues[2].toInt()
                        val isPm: Boolean = upperTime.contains('P')
                        val isAm: Boolean = upperTime.contains('A')
                        // For example, "9:30 PM" gives hour 21 and start 1290, "12:15 AM" gives
                        // hour 0 and start 15, and "12:15 PM" stays at hour 12. A P or an A
                        // anywhere in the text counts as a marker.
                        if (isPm && hour < 12) {
                            hour += 12
                        }
                        val hourOfDay = if (isAm && hour == 12) 0 else hour
                        // Hours above 23, such as in "25:00", make the start time null.
                        if (hourOfDay !in 0..23) {
                            null
                        } else {
                            hourOfDay * 60 + minute
                        }
                    }
                }
                // Progress over a two-hour window.
                val elapsedFraction = cleanedTime?.let { startMinutes ->
                    val calendar = Calendar.getInstance()
                    // The device clock's current time of day is compared with the start. A start
                    // later than now gives a negative value and no progress.
                    val elapsedMinutes = ((calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE)) - startMinutes
                    if (elapsedMinutes < 0) {
                        null
                    } else {
                        // For 45 minutes elapsed, the fraction is 0.375. A started program shows
                        // at least 0.02, and after two hours the bar stays full.
                        MathUtil.clamp(elapsedMinutes / 120f, 0.02f, 1f)
                    }
                } ?: 0f
                val scaledDimen = owner.sizes.scaleDimen(394)
                // The width is the fraction times the scaled 394 value; a null fraction gives
                // width 0.
                layoutParams.width = (elapsedFraction * scaledDimen).toInt()
                holder.progressView.layoutParams = layoutParams
                val dimen = owner.sizes.scaleDimen(110)
                val dimen2 = owner.sizes.scaleDimen(110)
                HomeCarouselScreen.bindStream(holder.image, holder.title, stream, dimen, dimen2, 0)
                val itemClickListener = LobbyClickListener(owner, stream, 1)
                itemView.setOnClickListener(itemClickListener)
            }
            1 -> {
                val itemView = view as View
                val stream = category as LiveStream
                (position as Number).toInt()
                val holder = itemView.tag as CardViewHolder5
                val scaleDimen = owner.sizes.scaleDimen(263)
                val scaleDimen2 = owner.sizes.scaleDimen(148)
                val scaleDimen3 = owner.sizes.scaleDimen(22)
                HomeCarouselScreen.bindStream(holder.image, holder.title, stream, scaleDimen, scaleDimen2, scaleDimen3)
                val itemClickListener = LobbyClickListener(owner, stream, 0)
                itemView.setOnClickListener(itemClickListener)
            }
            else -> {
                val itemView = view as View
                val item = category as FileEntry
                (position as Number).toInt()
                val holder = itemView.tag as TileViewHolder
                holder.titleView.text = TitleCleaner3.cleanTitle(item.nombre)
                // The old image is cleared before the new load so a reused tile does not show a
                // previous thumbnail.
                holder.imageView.setImageDrawable(null)
                val imageLoader = coil.Coil.imageLoader(holder.imageView.context)
                val requestBuilder = ImageRequest.Builder(holder.imageView.context)
                requestBuilder.data(item.thumb)
                ImageLoading.loadInto(requestBuilder, holder.imageView, 0, imageLoader)
                // The badge shows only for id 1.
                val visibility = if (item.id != 1) View.GONE else View.VISIBLE
                holder.badgeView.visibility = visibility
                val carouselClickListener = ClickRouter2(owner, 18, item)
                itemView.setOnClickListener(carouselClickListener)
            }
        }
        return Unit
    }
}
