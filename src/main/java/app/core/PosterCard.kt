package app.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import com.ziontv.tv.R

/**
 * Card of the original theme rows (NetEo, BuscarEo, FichaSerieEo). [shape] picks the size:
 * 'h' a landscape card, 'c' a channel card, anything else ('p') a portrait poster. The image fills
 * the card; the title and subtitle sit on a dark shade at the bottom, with an optional badge at
 * the top left, a watch-progress bar along the bottom edge and a play icon that FocusDispatcher2
 * (kind 2) shows on focused landscape cards unless [sinPlay] is set. A [chip] card (a genre or
 * "all" tile) has no bottom shade.
 */
class PosterCard(
    context: Context,
    @JvmField val styleBuilder: ViewStyler,
    @JvmField val shape: Char,
    @JvmField val chip: Boolean,
) : FrameLayout(context) {

    /** Width and height of the card in pixels, for the layout params its builders set. */
    val ancho: Int = styleBuilder.scaled(
        when (shape) {
            'h' -> 400
            'c' -> 300
            else -> 230
        }
    )
    val alto: Int = styleBuilder.scaled(
        when (shape) {
            'h' -> 225
            'c' -> 200
            else -> 345
        }
    )

    val img: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    @JvmField val playOverlay: ImageView = styleBuilder.createIcon(R.drawable.eo_ic_play, Color.WHITE)
    private val title: TextView = styleBuilder.createText(20, Color.WHITE, "", 2, 2)
    private val subtitle: TextView = styleBuilder.createText(16, 0xCCFFFFFF.toInt(), "", 1, 1)
    private val badge: TextView = styleBuilder.createText(14, Color.WHITE, "", 2, 1)
    private val progressTrack = FrameLayout(context)
    private val progressBar = View(context)

    /** Set on cards that never show the play icon (live channels, the "all" tile). */
    @JvmField var sinPlay: Boolean = false

    /** Called with the new focus state after the card has restyled itself. */
    @JvmField var onFocus: ((Boolean) -> Unit)? = null

    init {
        isFocusable = true
        isClickable = true
        clipToOutline = true
        background = ViewStyler.createBox(styleBuilder, 0xFF1C1D22.toInt(), 14, 0, 0, false, 28)
        addView(img, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        val text = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.BOTTOM
            val pad = styleBuilder.scaled(12)
            setPadding(pad, pad, pad, pad)
            if (!chip) {
                background = ViewStyler.createGradient(GradientDrawable.Orientation.BOTTOM_TOP, 0xE6000000.toInt(), 0x00000000)
            }
        }
        text.addView(title, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        text.addView(subtitle, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))

        badge.setPadding(styleBuilder.scaled(8), styleBuilder.scaled(3), styleBuilder.scaled(8), styleBuilder.scaled(3))
        badge.background = ViewStyler.createBox(styleBuilder, 0xFFE50914.toInt(), 6, 0, 0, false, 28)
        badge.visibility = View.GONE
        addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START).apply {
            setMargins(styleBuilder.scaled(10), styleBuilder.scaled(10), 0, 0)
        })

        playOverlay.visibility = View.GONE
        addView(playOverlay, LayoutParams(styleBuilder.scaled(64), styleBuilder.scaled(64), Gravity.CENTER))

        progressTrack.setBackgroundColor(0x66FFFFFF)
        progressBar.setBackgroundColor(0xFFE50914.toInt())
        progressTrack.addView(progressBar, LayoutParams(0, LayoutParams.MATCH_PARENT))
        progressTrack.visibility = View.GONE
        addView(progressTrack, LayoutParams(LayoutParams.MATCH_PARENT, styleBuilder.scaled(5), Gravity.BOTTOM))

        onFocusChangeListener = FocusDispatcher2(this, 2)
    }

    fun setSinPlay(value: Boolean) {
        sinPlay = value
    }

    /** Sets the callback run on every focus change of the card. */
    fun setAlFoco(callback: (Boolean) -> Unit) {
        onFocus = callback
    }

    /**
     * Shows [titleText] and [subtitleText] (hidden when blank) over [image] (cleared when null).
     * [progress] from 0 to 1 sizes the bar along the bottom, which is hidden at 0; a non-null
     * [badgeText] shows the badge.
     */
    @JvmOverloads
    fun bindCard(titleText: String, subtitleText: String, image: String?, progress: Float = 0f, badgeText: String? = null) {
        title.text = titleText
        title.visibility = if (titleText.isBlank()) View.GONE else View.VISIBLE
        subtitle.text = subtitleText
        subtitle.visibility = if (subtitleText.isBlank()) View.GONE else View.VISIBLE
        if (image.isNullOrBlank()) {
            img.setImageDrawable(null)
        } else {
            img.load(image) { crossfade(true) }
        }
        val fraction = progress.coerceIn(0f, 1f)
        progressTrack.visibility = if (fraction > 0f) View.VISIBLE else View.GONE
        progressBar.layoutParams = (progressBar.layoutParams as LayoutParams).apply { width = (ancho * fraction).toInt() }
        badge.text = badgeText ?: ""
        badge.visibility = if (badgeText == null) View.GONE else View.VISIBLE
    }
}
