package app.core

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The hero card of the cinema home: two cross-fading backdrops under shades (rootLayout), the
 * row label, logo, title, meta line and overview (infoLayout) and the badges (badgeRow). The
 * item's details load 300 ms after it is shown, so scrolling through a row loads only where it stops.
 */
class MediaCardView(@JvmField val holder: ChannelHolder, @JvmField val scope: CoroutineScope, @JvmField val prefs: SettingsStore) {
    @JvmField val rootLayout = FrameLayout(holder.activity)
    @JvmField val infoLayout = LinearLayout(holder.activity).apply { orientation = LinearLayout.VERTICAL }
    @JvmField val badgeRow = LinearLayout(holder.activity).apply { gravity = Gravity.CENTER_VERTICAL }
    private val backdropA = backdrop()
    private val backdropB = backdrop()
    @JvmField val labelView: TextView = holder.createTextView("", 11f, -1754827, true).apply { letterSpacing = 0.14f }
    @JvmField val logoView = ImageView(holder.activity).apply { scaleType = ImageView.ScaleType.FIT_START; visibility = View.GONE }
    @JvmField val titleView: TextView = holder.createTextView("", 28f, -1, true).apply {
        maxLines = 2; ellipsize = TextUtils.TruncateAt.END; setShadowLayer(8f, 0f, 2f, -16777216)
    }
    @JvmField val metaView: TextView = holder.createTextView("", 12f, -1, true)
    @JvmField val overviewView: TextView = holder.createTextView("", 12f, -1275068417, false).apply {
        maxLines = 3; ellipsize = TextUtils.TruncateAt.END
    }
    @JvmField var currentItem: ContentItem? = null
    /** The details of the current item failed to load: showing it again retries. */
    @JvmField var reloadPending = false
    @JvmField var currentImageUrl = ""
    /** Receives the dominant colour of each new backdrop. */
    @JvmField var colorSetter: ((Int) -> Unit)? = null
    /** Told (item, meta line, overview, backdrop) once the details are in. */
    @JvmField var listener: FourArgFunction? = null
    private var detailsJob: Job? = null

    init {
        rootLayout.addView(backdropA, FrameLayout.LayoutParams(-1, -1))
        rootLayout.addView(backdropB, FrameLayout.LayoutParams(-1, -1))
        rootLayout.addView(View(holder.activity).apply {
            background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(-16316405, -653850613, 1074202635, 460811, 460811))
        }, FrameLayout.LayoutParams(-1, -1))
        rootLayout.addView(View(holder.activity).apply {
            background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(460811, 460811, -1291384821, -16316405))
        }, FrameLayout.LayoutParams(-1, -1))
        infoLayout.addView(labelView)
        infoLayout.addView(logoView, LinearLayout.LayoutParams(holder.dp(400), holder.dp(120)).apply { topMargin = holder.dp(8) })
        infoLayout.addView(titleView, LinearLayout.LayoutParams(holder.dp(560), -2).apply { topMargin = holder.dp(6) })
        infoLayout.addView(metaView, LinearLayout.LayoutParams(-2, -2).apply { topMargin = holder.dp(10) })
        infoLayout.addView(overviewView, LinearLayout.LayoutParams(holder.dp(520), -2).apply { topMargin = holder.dp(8) })
    }

    private fun backdrop() = ImageView(holder.activity).apply { scaleType = ImageView.ScaleType.CENTER_CROP; alpha = 0f }

    /** Shows [item] under the row title; the same item again is skipped unless its details are pending. */
    fun showItem(item: ContentItem, rowTitle: String) {
        labelView.text = rowTitle.uppercase(Locale.ROOT)
        val shown = currentItem
        if (shown != null && shown.id == item.id && shown.isSeries == item.isSeries && !reloadPending) return
        currentItem = item
        reloadPending = false
        titleView.text = MediaHelper.cleanTitle(item.name).ifEmpty { item.name }
        titleView.visibility = View.VISIBLE
        logoView.visibility = View.GONE
        val cached = ContentHelper.findCached(item)
        metaView.text = buildMetaTextAlt(item, cached)
        overviewView.text = cached?.overview ?: ""
        addBadges(item, cached?.rating ?: item.rating)
        detailsJob?.cancel()
        detailsJob = scope.launch {
            delay(300)
            EpgTitleUpdateCoroutine.EpgTitleUpdateCoroutine(this@MediaCardView, item, holder)
        }
    }

    /** Empties the card (a section without items). */
    fun clear() {
        detailsJob?.cancel()
        currentItem = null
        labelView.text = ""
        titleView.text = ""
        metaView.text = ""
        overviewView.text = ""
        logoView.visibility = View.GONE
        badgeRow.removeAllViews()
        crossfadeThumb(this, "")
    }

    /** Year, age rating, up to two genres and the seasons or the running time, dot-separated. */
    fun buildMetaTextAlt(item: ContentItem, details: ContentDetails?): String {
        val parts = ArrayList<String>()
        (details?.year?.takeIf { it.isNotBlank() } ?: MediaHelper.extractYear(item.name)).takeIf { it.isNotBlank() }?.let { parts.add(it) }
        if (details != null) {
            if (details.ageRating.isNotBlank()) parts.add(details.ageRating)
            if (details.genre.isNotBlank()) parts.add(details.genre)
            val minutes = details.runtimeMinutes
            if (item.isSeries) {
                if (details.seasonCount > 1) parts.add(holder.activity.getString(R.string.xca_temporadas, details.seasonCount))
            } else if (minutes > 0) {
                parts.add(if (minutes >= 60) "${minutes / 60} h ${minutes % 60} min" else "$minutes min")
            }
        }
        parts.add(holder.activity.getString(if (item.isSeries) R.string.dp_badge_series else R.string.dp_badge_movie))
        return parts.joinToString("   \u00b7   ")
    }

    /** The "new" badge for items in [ChannelHolder.watchedKeys] and the rating (when above 0). */
    fun addBadges(item: ContentItem, rating: Double) {
        badgeRow.removeAllViews()
        if (ContentHelper.cacheKey(item) in ChannelHolder.watchedKeys) badge(holder.activity.getString(R.string.dpm_badge_new), -1754827)
        if (rating > 0) badge("\u2605 " + String.format(Locale("es"), "%.1f", rating), 0x33FFFFFF)
    }

    private fun badge(text: String, fill: Int) {
        val view = holder.createTextView(text, 11f, -1, true)
        view.background = ChannelHolder.createStrokedDrawable(holder.dpToPxFloat(4f), fill, 0, 0)
        view.setPadding(holder.dp(8), holder.dp(3), holder.dp(8), holder.dp(3))
        badgeRow.addView(view, LinearLayout.LayoutParams(-2, -2).apply { marginStart = holder.dp(8) })
    }

    companion object {
        /**
         * Cross-fades to the backdrop [url] (an empty one fades both out) and then samples its
         * colour for [colorSetter]; the same url again does nothing.
         */
        @JvmStatic
        fun crossfadeThumb(card: MediaCardView, url: String) {
            if (url == card.currentImageUrl) return
            card.currentImageUrl = url
            if (url.isEmpty()) {
                card.backdropA.animate().alpha(0f).setDuration(300).start()
                card.backdropB.animate().alpha(0f).setDuration(300).start()
                return
            }
            // The new image goes into the less visible view; equal alphas count A as the current one.
            val current = if (card.backdropA.alpha >= card.backdropB.alpha) card.backdropA else card.backdropB
            val next = if (current === card.backdropA) card.backdropB else card.backdropA
            val request = ImageRequest.Builder(next.context).data(url).target(
                onSuccess = { drawable ->
                    if (card.currentImageUrl == url) {
                        next.setImageDrawable(drawable)
                        next.animate().alpha(1f).setDuration(400).start()
                        current.animate().alpha(0f).setDuration(400).start()
                    }
                }
            ).build()
            Coil.imageLoader(next.context).enqueue(request)
            card.scope.launch { ImageColorLoader(card.holder, url, card)() }
        }
    }
}
