/*
 * Builds a movie detail screen in code. It has a scrolling column with a backdrop under a bottom
 * gradient, a poster and text row pulled up over the backdrop, play and trailer buttons, and
 * synopsis and details text. onCreate reads id, name, ext and poster from the launching intent,
 * lays out the views, then launches MovieDetailLoader5.load with the activity itself. That is why
 * the text views, backdrop, bindMeta and formatDuration are public. Playback URLs come from
 * HostCache inside helper.run and go to Player, and onResume relabels the play button from the
 * position saved in SettingsStore.
 */
package com.lantatix.canales.temas.miarea

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.ActivityTaskRunner
import app.core.BaseActivity
import app.core.CommonUtils
import app.core.HostCache
import app.core.Player
import app.core.ResultSupplier
import app.core.run
import android.widget.Toast
import app.core.MainDialogs
import app.core.MovieDetailLoader5
import coil.request.ImageRequest
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewFactory2
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import java.util.Locale

class FichaPeliMiarea : BaseActivity() {
    /**
     * -1 marks a missing id; onCreate finishes on any negative value, so code after that check
     * works with a non-negative id.
     */
    var itemId = -1L
    var title = ""
    /**
     * Extension passed to HostCache.buildMovieUrl; defaults to mp4 when the intent carries none.
     */
    private var ext = "mp4"
    lateinit var watchPrefs: SettingsStore
    lateinit var backdrop: ImageView
    private lateinit var metaText: TextView
    lateinit var plotText: TextView
    lateinit var detailsText: TextView
    private lateinit var playBtn: TextView
    private lateinit var sizer: ViewFactory2
    /**
     * Each button runs its work as helper.run(producer) { consumer }, with the producer building a
     * URL and the consumer using it.
     */
    val helper = ActivityTaskRunner(this, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applying the theme before super.onCreate lets it take effect for the window created
        // there.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        sizer = ViewFactory2(this,10)
        watchPrefs = SettingsStore(this)
        itemId = intent.getLongExtra("id", -1L)
        title = intent.getStringExtra("name") ?: ""
        ext = intent.getStringExtra("ext") ?: "mp4"
        // The return stops layout and the detail loader from running for an invalid id.
        if (itemId < 0L) { finish(); return }
        val initialPoster = intent.getStringExtra("poster")

        val root = FrameLayout(this).apply { setBackgroundColor(0xFF0A1830.toInt()) }

        // ScrollView principal: backdrop + info + botones + sinopsis
        val scroll = ScrollView(this).apply { isFillViewport = true; isVerticalScrollBarEnabled = false }
        val col = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        scroll.addView(col, ViewGroup.LayoutParams(sizer.fillSize, sizer.wrapSize))
        root.addView(scroll, FrameLayout.LayoutParams(sizer.fillSize, sizer.fillSize))

        // Backdrop con gradiente inferior
        val heroFrame = FrameLayout(this)
        backdrop = ImageView(this).apply { setBackgroundColor(0xFF0A1830.toInt()); scaleType = ImageView.ScaleType.CENTER_CROP }
        heroFrame.addView(backdrop, FrameLayout.LayoutParams(sizer.fillSize, sizer.fillSize))
        val grad = View(this).apply {
            // The three colors share one hue and step alpha from E6 to 66 to 00, fading the
            // backdrop's lower edge into the page background.
            background = sizer.gradientAngle(90, 0, 0, 0, intArrayOf(0xE6071226.toInt(), 0x66071226, 0x00071226))
        }
        heroFrame.addView(grad, FrameLayout.LayoutParams(sizer.fillSize, sizer.pxValue(120),
            android.view.Gravity.BOTTOM))
        // The hero is 210 units tall and the gradient covers its bottom 120.
        col.addView(heroFrame, LinearLayout.LayoutParams(sizer.fillSize, sizer.pxValue(210)))

        // Fila póster + info
        val infoRow = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(sizer.pxValue(18), 0, sizer.pxValue(18), 0)
        }
        val poster = ImageView(this).apply posterView@{
            background = sizer.drawableColored(false, 0xFF12294A.toInt(), 10, 1, 0xFF244A73.toInt())
            scaleType = ImageView.ScaleType.CENTER_CROP
            // A blank or missing poster string becomes null instead of being requested as a URL;
            // the placeholder and error drawables cover a missing or failed image.
            val realPoster = if (initialPoster?.isNotBlank() == true) initialPoster else null
            coil.Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context).apply {
                    this.data(realPoster)
                    target(this@posterView)
                    // ORIGINAL requests the full-size image instead of one sized to the view.
                    size(coil.size.Size.ORIGINAL)
                    error(R.drawable.ma_ic_poster)
                    placeholder(R.drawable.ma_ic_poster)
                }.build()
            )
        }
        infoRow.addView(poster, LinearLayout.LayoutParams(sizer.pxValue(110), sizer.pxValue(165)))

        val texts = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, 0, 0, sizer.pxValue(6))
            gravity = android.view.Gravity.BOTTOM
        }
        texts.addView(sizer.textViewCore(TitleCleaner3.cleanTitle(title), 20f, 0xFFFFFFFF.toInt(), true, 3))
        // Starts empty and is filled by bindMeta once details arrive.
        metaText = ViewFactory2.simpleTextAlt(sizer, "", 14f, 0xFFFFD54F.toInt(), false, 16)
        texts.addView(metaText, LinearLayout.LayoutParams(sizer.wrapSize, sizer.wrapSize).apply { topMargin = sizer.pxValue(4) })
        infoRow.addView(texts, LinearLayout.LayoutParams(sizer.fillSize, sizer.pxValue(165)).apply {
            marginStart = sizer.pxValue(14)
        })
        col.addView(infoRow, LinearLayout.LayoutParams(sizer.fillSize, sizer.wrapSize).apply {
            // The negative margin pulls the 165-unit row 60 units up into the 210-unit backdrop,
            // so the poster overlaps its faded bottom.
            topMargin = -sizer.pxValue(60)
        })

        // Botones de acción: Reproducir principal + Trailer secundario
        val actions = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(sizer.pxValue(18), sizer.pxValue(16), sizer.pxValue(18), 0)
        }
        playBtn = sizer.textButtonNoPadding(
            getString(R.string.ma_reproducir),
            sizer.stateDrawableTeal(),
            15f,
            13,
            0,
            ResultSupplier {
                // Dividing the saved position by 60_000 gives minutes, so a nonzero result labels
                // the third option "from N min" and zero labels it "from start".
                val minutes = watchPrefs.getMoviePosition(itemId) / 60_000
                val t = if (minutes > 0) getString(R.string.ma_desde_min, minutes) else getString(R.string.ma_desde_inicio)
                CommonUtils.showSelectionDialog(this, getString(R.string.ma_como_reproducir),
                    listOf(getString(R.string.ma_interno), getString(R.string.ma_externo), t))
                { which ->
                    when (which) {
                        // Index 0 opens the internal player, index 1 an external app, and index 2
                        // follows below; each builds the URL with the stored user and pass.
                        0 -> helper.run({ HostCache.buildMovieUrl(watchPrefs.user, watchPrefs.pass, itemId, ext) }) { url -> Player.startInternalPlayer(this, url, "movie", title, itemId) }
                        1 -> helper.run({ HostCache.buildMovieUrl(watchPrefs.user, watchPrefs.pass, itemId, ext) }) { url -> Player.openExternal(this, url, title) }
                        2 -> {
                            // The saved position is reset to 0 synchronously, before the URL is
                            // built and the internal player starts.
                            watchPrefs.saveMoviePosition(itemId, 0, 0)
                            helper.run({ HostCache.buildMovieUrl(watchPrefs.user, watchPrefs.pass, itemId, ext) }) { url -> Player.startInternalPlayer(this, url, "movie", title, itemId) }
                        }
                    }
                }
            })
        // Zero width with weight 1 makes play and trailer share the row equally, apart from the
        // trailer's 12-unit start margin.
        actions.addView(playBtn, LinearLayout.LayoutParams(0, sizer.wrapSize, 1f))
        val trailer = sizer.textButtonNoPadding(
            getString(R.string.ma_trailer),
            sizer.stateDrawableGrads(
                sizer.drawableColored(true, 0xFF2A77B5.toInt(), 0, 4, 0xFF058ECA.toInt()),
                sizer.drawableColored(true, 0xFF1C4E7D.toInt(), 0, 1, 0xFF2E6FA8.toInt()),
                null),
            15f,
            13,
            0,
            { helper.run({ MovieDetailLoader5.fetchTrailerUrl(watchPrefs, itemId) }) { url ->
                if (url == null) Toast.makeText(this, getString(R.string.ma_sin_trailer), Toast.LENGTH_SHORT).show()
                else CommonUtils.showSelectionDialog(this, getString(R.string.ma_trailer),
                    listOf(getString(R.string.ma_abrir_externo), getString(R.string.ma_reproducir_en_app))) { which ->
                    if (which == 0) {
                        // openExternal returns false when nothing opens the URL, and that case
                        // shows the same no-trailer toast as a missing URL.
                        if (!Player.openExternal(this, url, "$title — Trailer"))
                            Toast.makeText(this, getString(R.string.ma_sin_trailer), Toast.LENGTH_SHORT).show()
                    } else {
                        // Trailers play as type "url" with id -1L, unlike movies, which pass
                        // "movie" and itemId; a null playerResolver means nothing happens.
                        MainDialogs.playerResolver?.startInternalPlayer(this, url, "url", "$title — Trailer", -1L)
                    }
                }
            } })
        actions.addView(trailer, LinearLayout.LayoutParams(0, sizer.wrapSize, 1f)
            .apply { marginStart = sizer.pxValue(12) })
        col.addView(actions, LinearLayout.LayoutParams(sizer.fillSize, sizer.wrapSize))

        // Sinopsis
        plotText = ViewFactory2.simpleTextAlt(sizer, "", 14f, 0xFFE0E8F0.toInt(), false, 16).apply {
            setPadding(sizer.pxValue(18), sizer.pxValue(16), sizer.pxValue(18), 0)
            // Adds 3 density-scaled pixels between synopsis lines.
            setLineSpacing(3f * sizer.density, 1f)
        }
        col.addView(plotText, LinearLayout.LayoutParams(sizer.fillSize, sizer.wrapSize))

        // Detalles
        detailsText = ViewFactory2.simpleTextAlt(sizer, "", 13f, 0xFFB8C7DA.toInt(), false, 16).apply {
            setPadding(sizer.pxValue(18), sizer.pxValue(12), sizer.pxValue(18), sizer.pxValue(20))
        }
        col.addView(detailsText, LinearLayout.LayoutParams(sizer.fillSize, sizer.wrapSize))
        setContentView(root)

        // Backdrop y metadata iniciales
        if (initialPoster?.isNotBlank() == true) {
            // The backdrop reuses the intent poster as a first image and has no placeholder, so it
            // shows its background color until loading finishes.
            val loader = coil.Coil.imageLoader(backdrop.context)
            loader.enqueue(
                ImageRequest.Builder(backdrop.context).apply {
                    this.data(initialPoster)
                    target(backdrop)
                }.build()
            )
        }
        // Running in lifecycleScope ties the load to the activity, which cancels it when the
        // activity is destroyed.
        lifecycleScope.launch { MovieDetailLoader5.load(this@FichaPeliMiarea) }
    }

    override fun onResume() {
        super.onResume()
        // Evaluated on every resume, so returning from the player switches the label to "continue
        // watching" once a position is saved.
        val hasProgress = watchPrefs.getMoviePosition(itemId) > 0
        playBtn.text = getString(if (hasProgress) R.string.ma_continuar_ver else R.string.ma_reproducir)
        // Focus goes back to the play button each time the screen resumes.
        playBtn.requestFocus()
    }

    /** Convierte "duration" (min o "hh:mm:ss") en texto. */
    fun formatDuration(raw: String): String {
        // Non-numeric pieces are dropped. For example, "01:45:30" gives [1, 45, 30] and "95" gives
        // [95].
        val parts = raw.split(":")
            .mapNotNull { it.toIntOrNull() }
        val minutes = when {
            // Hours and minutes combine and seconds are ignored: [1, 45, 30] becomes 105. A single
            // number is taken as minutes, and no numbers at all falls back to ZERO.
            parts.size >= 2 -> parts[0] * 60 + parts[1]
            else -> parts.firstOrNull() ?: ZERO
        }
        // Zero or negative minutes give an empty string, which bindMeta then drops as blank.
        return if (minutes > 0) "$minutes min" else ""
    }

    /** Compone la línea meta: clasificación · valoración · duración · género. */
    fun bindMeta(rating: String, rawRating: Double, duration: String, genre: String) {
        // Blank parts become null so filterNotNull removes them along with their separators.
        val r = rating.takeIf { !it.isBlank() }
        // Locale.US keeps a dot decimal, so 7.46 shows as "★ 7.5". A rating of 0 or below is
        // omitted.
        val star = if (rawRating > 0) "★ %.1f".format(Locale.US, rawRating) else null
        val dur = duration.takeIf { !it.isBlank() }
        // Only the first genre is kept: "Drama, Action" and "Drama/Action" both give "Drama".
        val gen = genre.split(",", "/").firstOrNull()?.trim()?.toString()?.takeIf { !it.isBlank() }
        // All four present gives, for example, "PG  ·  ★ 7.5  ·  105 min  ·  Drama". The duration
        // is shown as passed, without formatDuration being applied here.
        metaText.text = listOf(r, star, dur, gen).filterNotNull().joinToString("  ·  ")
    }

    companion object {
        const val ZERO = 0
    }
}
