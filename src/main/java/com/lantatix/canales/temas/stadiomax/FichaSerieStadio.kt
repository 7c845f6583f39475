/*
 * Shows a series detail screen: a dimmed poster behind a left column with title, data, synopsis,
 * cast and three buttons, and a right column listing one season's episodes. onCreate builds the
 * views and starts SeriesInfoLoader3. The companion functions take the screen as a parameter and
 * write into its views and fields. bindSeriesInfo sets the text, and selectSeasonAndEpisode sets
 * the season shown and its cursor. seasons, seasonIndex and episodeIndex are the shared state.
 * findResumePoint and updatePlayButton combine seasons with the watched set from the settings
 * store. onResume redraws the list and the play label once seasons is filled, and playEpisode
 * starts the player with the stream URL and resume flag.
 */
package com.lantatix.canales.temas.stadiomax

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.VodPlayerActivity
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R

import kotlinx.coroutines.launch

import app.core.BaseActivity
import app.core.ClickDispatcher
import app.core.FocusChangeListener
import app.core.FocusScrollTask2
import app.core.HostCache
import app.core.ItemAdapter3
import app.core.SeriesActionTask
import app.core.SeriesInfoLoader3
import app.core.SettingsStore
import app.core.StadioItemHolder
import app.core.ThemeManager
import app.core.ViewActionListener
import app.core.ViewFactory
import app.core.ViewFactory5

/**
 * Ficha de serie del tema STADIOMAX: fondo con el póster, título, datos (nota, clasificación, año,
 * géneros), sinopsis y reparto; botones ver / temporadas / Mi lista y la lista de capítulos de la
 * temporada elegida. Extras: series_id, series_name, series_poster.
 */
class FichaSerieStadio : BaseActivity() {

    companion object {
        // The static reads in the helper classes only make sure this class is initialised.
        const val ZERO_VALUE = 0

        /** Shows the season [season] in the list, with the cursor on its episode [episode]. */
        @JvmStatic
        fun selectSeasonAndEpisode(screen: FichaSerieStadio, season: Int, episode: Int) {
            // A season index outside the list is ignored, and the current season stays shown.
            val s = screen.seasons.getOrNull(season) ?: return
            screen.seasonIndex = season
            // The episode is clamped into the season: 10 with 4 episodes becomes 3, -2 becomes 0,
            // and an empty season gives 0.
            screen.episodeIndex = episode.coerceIn(0, (s.second.size - 1).coerceAtLeast(0))
            // The label, the adapter items and the scroll are all updated here, so after this call
            // they describe the same season. seasonLabel uses the season's own number, not the
            // index plus one.
            screen.tTemp.text = screen.seasonLabel(season)
            screen.episodesAdapter.items = s.second
            screen.episodesAdapter.notifyDataSetChanged()
            // Scrolls to the clamped index, the same value just stored in episodeIndex.
            screen.caps.scrollToPosition(screen.episodeIndex)
        }

        /** The data line, the synopsis and the cast; blank values are left out. */
        @JvmStatic
        fun bindSeriesInfo(screen: FichaSerieStadio, rating: Double, rated: String, year: String, genres: List<String>, synopsis: String, cast: String) {
            val parts = ArrayList<String>()
            // Locale.US keeps a decimal point whatever the device language, so 8.0 prints as "★
            // 8.0". A rating of 0 or below adds no part.
            if (rating > 0.0) parts.add("\u2605 " + String.format(java.util.Locale.US, "%.1f", rating))
            if (rated.isNotBlank()) parts.add(rated)
            if (year.isNotBlank()) parts.add(year)
            if (genres.isNotEmpty()) parts.add(genres.joinToString(", "))
            // The parts are joined with a spaced middle dot. If every value is blank the line is
            // empty, but the view stays visible.
            screen.tInfo.text = parts.joinToString("  \u00b7  ")
            screen.tSinopsis.text = synopsis
            screen.tSinopsis.visibility = if (synopsis.isBlank()) View.GONE else View.VISIBLE
            // A blank synopsis or cast hides its view, so it leaves no gap in the column.
            screen.tReparto.text = if (cast.isBlank()) "" else screen.getString(R.string.sm_reparto) + ": " + cast
            screen.tReparto.visibility = if (cast.isBlank()) View.GONE else View.VISIBLE
        }
    }

    lateinit var uiFactory: ViewFactory
    lateinit var prefs: SettingsStore
    lateinit var girando: ProgressBar
    lateinit var tTitulo: TextView
    lateinit var tInfo: TextView
    lateinit var tSinopsis: TextView
    lateinit var tReparto: TextView
    lateinit var tCuenta: TextView
    lateinit var tTemp: TextView
    lateinit var bVer: TextView
    lateinit var bTemp: TextView
    lateinit var bLista: TextView
    lateinit var caps: RecyclerView
    lateinit var episodesAdapter: ItemAdapter3

    /**
     * Read from the series_id extra, 0 when absent. It keys the watched set, progress and position
     * lookups, and membership in "mylist_series".
     */
    @JvmField var seriesId = 0L
    @JvmField var seriesName = ""
    /** The seasons (number, episodes), sorted, without empty ones. */
    @JvmField var seasons: List<Pair<String, List<Episode>>> = emptyList()
    /**
     * The season shown in the list, set by selectSeasonAndEpisode.
     */
    @JvmField var seasonIndex = 0
    /**
     * The episode under the cursor, which onResume scrolls back to.
     */
    @JvmField var episodeIndex = 0

    /**
     * Same activation gate as the other screens. Returning early leaves episodesAdapter unset,
     * which onResume checks for.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        if (!prefs.isActivated()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
            return
        }
        uiFactory = ViewFactory(this)
        val p = uiFactory
        seriesId = intent.getLongExtra("series_id", 0L)
        seriesName = intent.getStringExtra("series_name").orEmpty()
        val poster = intent.getStringExtra("series_poster")

        val root = FrameLayout(this).apply { setBackgroundColor(-15592942) }
        // Drawn at a quarter of full opacity behind the text columns.
        val backdrop = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP; alpha = 0.25f }
        // A blank poster string is turned into null before loading.
        backdrop.load(poster?.takeIf { it.isNotBlank() })
        root.addView(backdrop, FrameLayout.LayoutParams(p.matchParent, p.matchParent))

        val columns = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(p.scaleDimen(64), p.scaleDimen(48), p.scaleDimen(48), p.scaleDimen(32))
        }
        val info = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        tTitulo = p.createTitleText(48, -1, 2, seriesName)
        info.addView(tTitulo)
        tInfo = p.createTextWithSize("", 22, -2039584, false, 2)
        info.addView(tInfo, LinearLayout.LayoutParams(p.matchParent, p.wrapContent).apply { topMargin = p.scaleDimen(12) })
        tCuenta = p.createTextWithSize("", 22, -6645094, false, 1)
        info.addView(tCuenta, LinearLayout.LayoutParams(p.matchParent, p.wrapContent).apply { topMargin = p.scaleDimen(8) })
        tSinopsis = p.createTextWithSize("", 22, -1, false, 6)
        info.addView(tSinopsis, LinearLayout.LayoutParams(p.matchParent, p.wrapContent).apply { topMargin = p.scaleDimen(16) })
        tReparto = p.createTextWithSize("", 20, -6645094, false, 2)
        info.addView(tReparto, LinearLayout.LayoutParams(p.matchParent, p.wrapContent).apply { topMargin = p.scaleDimen(12) })
        val buttons = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        bVer = button(getString(R.string.sm_ver)).apply { setOnClickListener { SeriesActionTask(this@FichaSerieStadio, 0).invoke() } }
        buttons.addView(bVer, buttonParams())
        bTemp = button(getString(R.string.sm_temporadas)).apply { visibility = View.GONE; setOnClickListener(ViewActionListener(this@FichaSerieStadio, 28)) }
        buttons.addView(bTemp, buttonParams())
        bLista = button("").apply { setOnClickListener { SeriesActionTask(this@FichaSerieStadio, 1).invoke() } }
        buttons.addView(bLista, buttonParams())
        info.addView(buttons, LinearLayout.LayoutParams(p.scaleDimen(420), p.wrapContent).apply { topMargin = p.scaleDimen(24) })
        // Weights 1 and 1.3 split the width roughly 43% to 57% between the info and episode
        // columns, before the 48-unit margin.
        columns.addView(info, LinearLayout.LayoutParams(0, p.matchParent, 1f))

        val right = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        tTemp = p.createTextWithSize("", 28, -1, true, 1)
        right.addView(tTemp, LinearLayout.LayoutParams(p.matchParent, p.scaleDimen(51)))
        // The position arrives as Any? from the adapter, so it is cast to Number before use.
        episodesAdapter = ItemAdapter3(emptyList<Episode>(), ViewFactory5(this, 0), { v: Any?, item: Any?, pos: Any? ->
            bindEpisode(v as View, item as Episode, (pos as Number).toInt())
        }) { _: Any? -> 0 }
        caps = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@FichaSerieStadio)
            itemAnimator = null
            clipToPadding = false
            adapter = episodesAdapter
        }
        // Height 0 with weight 1 gives the list all the space below the season title.
        right.addView(caps, LinearLayout.LayoutParams(p.matchParent, 0, 1f))
        columns.addView(right, LinearLayout.LayoutParams(0, p.matchParent, 1.3f).apply { marginStart = p.scaleDimen(48) })
        root.addView(columns, FrameLayout.LayoutParams(p.matchParent, p.matchParent))

        girando = ProgressBar(this)
        root.addView(girando, FrameLayout.LayoutParams(p.wrapContent, p.wrapContent, Gravity.CENTER))
        setContentView(root)

        // Only the list label can be set before loading; the play label needs seasons.
        updateFavoriteIcon()
        bVer.requestFocus()
        lifecycleScope.launch { SeriesInfoLoader3(this@FichaSerieStadio).load() }
    }

    private fun buttonParams() = LinearLayout.LayoutParams(uiFactory.matchParent, uiFactory.scaleDimen(64)).apply { bottomMargin = uiFactory.scaleDimen(12) }

    private fun button(label: String): TextView = uiFactory.createTextWithSize(label, 24, -1, true, 1).apply {
        gravity = Gravity.CENTER
        isFocusable = true
        isClickable = true
        background = ViewFactory.createSelectorDrawable(
            ViewFactory.createGradient(uiFactory, -1, 32, 0, 0, false, 28),
            ViewFactory.createGradient(uiFactory, 0x33FFFFFF, 32, 0, 0, false, 28), null)
        setTextColor(ViewFactory.createSelectionColors(uiFactory, -15592942, -1))
    }

    private fun bindEpisode(v: View, ep: Episode, position: Int) {
        // A view whose tag is not a StadioItemHolder is left unbound.
        val h = v.tag as? StadioItemHolder ?: return
        // An id that does not parse as a number becomes -1, and the watched and progress lookups
        // use that value.
        val epId = ep.id.toLongOrNull() ?: -1L
        // The raw number is cut at the first dot, so 3.0 shows as 3. Without a raw number the row
        // position plus one is used, so the first row reads 1.
        val num = ep.episodeNumRaw?.toString()?.substringBefore('.') ?: (position + 1).toString()
        h.title.text = "$num. " + (ep.title ?: "")
        h.meta.text = ep.duracion ?: ""
        h.plot.text = ep.trama ?: ""
        h.image.load(ep.imagen)
        h.watchedBadge.visibility = if (prefs.getWatchedEpisodes(seriesId).contains(epId)) View.VISIBLE else View.GONE
        // The progress bar is scaled horizontally by this episode's stored progress value.
        h.progress.scaleX = prefs.getEpisodeProgress(seriesId, epId)
        v.setOnClickListener(ClickDispatcher(this, 29, ep))
        v.onFocusChangeListener = FocusChangeListener(position, 15, this)
    }

    /** "Temporada N" for the season at [index]. */
    fun seasonLabel(index: Int): String = getString(R.string.wt_temporada, seasons.getOrNull(index)?.first ?: (index + 1).toString())

    /**
     * Where to go on: after the last episode seen (or the one with a saved position), else the
     * first episode. Null without seasons.
     */
    fun findResumePoint(): Pair<Int, Int>? {
        if (seasons.isEmpty()) return null
        val watched = prefs.getWatchedEpisodes(seriesId)
        var last: Pair<Int, Int>? = null
        // Episodes are walked in season order, then list order. The first one with a saved
        // position that is not marked watched is returned at once, ahead of any episode watched
        // later in that order.
        seasons.forEachIndexed { si, (_, eps) ->
            eps.forEachIndexed { ei, ep ->
                val id = ep.id.toLongOrNull() ?: -1L
                if (prefs.getEpisodePosition(seriesId, id) > 0L && !watched.contains(id)) return si to ei
                // Otherwise, the last watched episode in walking order is remembered.
                if (watched.contains(id)) last = si to ei
            }
        }
        // With nothing watched and nothing started, the answer is the first episode of the first
        // season.
        val l = last ?: return 0 to 0
        val eps = seasons[l.first].second
        // The answer is one past the last watched episode. With 3 episodes and last = (0,1) it is
        // (0,2); last = (0,2) with a second season gives (1,0). The final episode of the final
        // season is returned itself.
        return when {
            l.second + 1 < eps.size -> l.first to l.second + 1
            l.first + 1 < seasons.size -> l.first + 1 to 0
            else -> l
        }
    }

    /** "Ver" before any episode was seen, "Continuar T·E" after. */
    fun updatePlayButton() {
        val r = findResumePoint()
        // The label stays Ver until an episode is marked watched, even if one has a saved
        // position.
        val started = prefs.getWatchedEpisodes(seriesId).isNotEmpty()
        // The T part is the season's own number. The E part is the list position plus one, not the
        // episode's raw number.
        bVer.text = if (r == null || !started) getString(R.string.sm_ver)
            else getString(R.string.sm_continuar) + "  T" + (seasons[r.first].first) + " \u00b7 E" + (r.second + 1)
    }

    fun updateFavoriteIcon() {
        val inList = prefs.getIdList("mylist_series").contains(seriesId)
        bLista.text = getString(if (inList) R.string.sm_quitar_mi_lista else R.string.sm_mi_lista)
    }

    fun playEpisode(episode: Episode) {
        // Episodes with a blank id are not played.
        if (episode.id.isBlank()) return
        // The id is -1 when it is not numeric; the stream URL below still uses the raw string id.
        val epId = episode.id.toLongOrNull() ?: -1L
        val intent = Intent(this, VodPlayerActivity::class.java)
        intent.putExtra("url", HostCache.buildEpisodeUrl(prefs.getUser(), prefs.getPass(), episode.id, episode.ext))
        intent.putExtra("title", seriesName + " \u00b7 " + (episode.title ?: ""))
        intent.putExtra("id", epId)
        intent.putExtra("kind", "episode")
        intent.putExtra("series_id", seriesId)
        // A chapter already seen starts from the beginning.
        intent.putExtra("desde_cero", prefs.getWatchedEpisodes(seriesId).contains(epId))
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Skipped when onCreate stopped at the activation check or when the seasons have not
        // loaded yet.
        if (!::episodesAdapter.isInitialized || seasons.isEmpty()) return
        // Rebinding refreshes the watched badges and progress bars, which may have changed while
        // the player was open.
        episodesAdapter.notifyDataSetChanged()
        updatePlayButton()
        // Posted to the list so it runs after onResume returns, with the episodeIndex value read
        // here.
        caps.post(FocusScrollTask2(episodeIndex, 8, this))
    }
}
