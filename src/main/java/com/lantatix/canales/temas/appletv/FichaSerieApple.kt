/*
 * Builds a series detail screen on top of DetailActivity: the intent gives the series id, name and
 * poster, and a negative id ends the activity before any view exists. Below the shared header it
 * adds an episode line, a play pill, two round buttons and a seasons column with a tab row, an
 * episode list and a spinner. The loading runs in a coroutine on the lifecycle scope, and until
 * `seasons` holds data, onResume and loadContent skip their episode work. selectSeason restyles
 * the tabs and swaps the list items, and bindCurrentEpisode picks the episode shown on the pill
 * and in the text. getFocusedEpisodeIndex settles which row gets focus, and `pendingFocusIndex`
 * takes precedence over `currentEpisode`.
 */
package com.lantatix.canales.temas.appletv

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ActivityTaskRunner
import app.core.ActionLambda
import app.core.AppUiUtils
import app.core.RecyclerFactory
import app.core.AdapterDefaults
import app.core.DetailActivity
import app.core.ViewFactory2
import app.core.DispatchRunnable2
import app.core.ItemAdapter2
import app.core.FocusChangeListener
import app.core.ChannelStatusFormatter
import app.core.ViewBinder
import app.core.ViewFactory3
import app.core.SerieKeyListener3
import app.core.SeriesDetailAction3
import app.core.SeriesDetailLoader9
import app.core.TitleCleaner
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R
import kotlinx.coroutines.launch

class FichaSerieApple : DetailActivity() {

    /**
     * -1 marks a missing extra, and onCreate finishes when the id is still negative after reading
     * the intent.
     */
    @JvmField var seriesId = -1L
    var seriesName = ""
    var posterUrl: String? = null

    lateinit var mas: FrameLayout
    lateinit var temporadasV: LinearLayout
    lateinit var tempFila: LinearLayout
    lateinit var caps: RecyclerView
    lateinit var loadingIndicator: ProgressBar
    lateinit var ver: LinearLayout
    lateinit var tEpisodio: TextView
    val keyHandler = ActivityTaskRunner(this, true)
    // The detail loader fills this runner and the trailer button launches it: one object.
    val focusHelper = keyHandler

    /**
     * Each pair is a season label, used in the tab text and the "T" part of the heading, plus that
     * season's episodes; `selectedSeason` indexes this list.
     */
    var seasons: List<Pair<String, List<Episode>>> = emptyList()
    var selectedSeason = 0
    var currentEpisode: Episode? = null
    var sessionState: DispatchRunnable2? = null
    /**
     * -1 means no pending row; any value from 0 up wins over `currentEpisode` when the focused row
     * is chosen, and only a switch to a different season clears it.
     */
    @JvmField var pendingFocusIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        seriesId = intent.getLongExtra("series_id", -1L)
        seriesName = intent.getStringExtra("series_name") ?: ""
        posterUrl = intent.getStringExtra("series_poster")
        // Returning here matters: buildLayout is skipped, so none of the lateinit views exist and
        // the rest of onCreate would fail.
        if (seriesId < 0L) { finish(); return }
        buildLayout(seriesName, posterUrl)
        tTipo.text = getString(R.string.at_serie)

        tEpisodio = p.textViewCore("", 12f, Color.WHITE, false, 3).apply {
            setShadowLayer(6f, 0f, 1f, Color.BLACK)
            visibility = View.GONE
        }
        (tSinopsis.parent as android.widget.LinearLayout).addView(
            tEpisodio,
            (tSinopsis.parent as android.widget.LinearLayout).indexOfChild(tSinopsis),
            android.widget.LinearLayout.LayoutParams(p.pxValue(380), p.wrapSize).apply { topMargin = p.pxValue(6) }
        )

        // The integer given to SeriesDetailAction3 is the only thing that tells the play pill and
        // the two round buttons apart here.
        ver = p.rowWithIcon(getString(R.string.at_reproducir_episodio), R.drawable.at_ic_play, 13f, 34, 0x66474747, SeriesDetailAction3(this, 0))
        addButton(ver, p.wrapSize)

        mas = p.circleIconButton(R.drawable.at_ic_mas, SeriesDetailAction3(this, 1))
        addButton(mas, p.pxValue(30))
        addButton(p.circleIconButton(R.drawable.at_ic_trailer, SeriesDetailAction3(this, 2)), p.pxValue(30))

        temporadasV = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            clipChildren = false
            clipToPadding = false
            gravity = Gravity.CENTER_HORIZONTAL
        }
        temporadasV.addView(
            p.textViewCore(TitleCleaner.cleanTitle(seriesName), 30f, Color.WHITE, true, 1).apply {
                gravity = Gravity.CENTER
            },
            android.widget.LinearLayout.LayoutParams(p.fillSize, p.wrapSize).apply {
                topMargin = p.pxValue(26); leftMargin = p.pxValue(40); rightMargin = p.pxValue(40)
            }
        )

        // The scroller itself takes no focus, so focus moves straight between the season tabs
        // inside it.
        val seasonScroll = HorizontalScrollView(this).apply {
            isHorizontalScrollBarEnabled = false
            clipChildren = false
            clipToPadding = false
            isFocusable = false
        }
        tempFila = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            clipChildren = false
            clipToPadding = false
            setPadding(p.pxValue(40), p.pxValue(6), p.pxValue(40), p.pxValue(6))
        }
        seasonScroll.addView(tempFila)
        temporadasV.addView(
            seasonScroll,
            android.widget.LinearLayout.LayoutParams(p.fillSize, p.wrapSize).apply { topMargin = p.pxValue(16) }
        )

        caps = RecyclerFactory.createRecycler(4, this, true).apply {
            setPadding(p.pxValue(40), p.pxValue(14), p.pxValue(60), p.pxValue(10))
        }
        temporadasV.addView(caps, android.widget.LinearLayout.LayoutParams(p.fillSize, p.wrapSize))

        loadingIndicator = ProgressBar(this).apply {
            indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
        }
        temporadasV.addView(loadingIndicator, android.widget.LinearLayout.LayoutParams(p.pxValue(32), p.pxValue(32)).apply {
            topMargin = p.pxValue(30)
        })
        // The column is given a full screen height, so scrolling to its top in loadContent shows
        // it as a page of its own.
        cuerpo.addView(temporadasV, android.widget.LinearLayout.LayoutParams(p.fillSize, screenHeight))

        lifecycleScope.launch { SeriesDetailLoader9(this@FichaSerieApple).load() }
    }

    override fun onResume() {
        super.onResume()
        // The list state is checked again on every resume, so a change made on another screen
        // shows when the user returns.
        ViewFactory2.setCircleIcon(mas, if (prefs.isSeriesInMyList(seriesId)) R.drawable.at_ic_check else R.drawable.at_ic_mas)
        // Before the seasons load, the list has no adapter and there is no episode to bind;
        // afterwards every row is redrawn and the pending row gets focus again.
        if (seasons.isNotEmpty()) {
            bindCurrentEpisode()
            caps.adapter?.notifyDataSetChanged()
            if (pendingFocusIndex >= 0) RecyclerFactory.focusPosition(caps, pendingFocusIndex)
        }
        // If nothing is focused, or the focused view is hidden, focus goes to the play pill.
        if (currentFocus == null || !currentFocus!!.isShown) ver.requestFocus()
    }

    override fun loadContent() {
        if (seasons.isEmpty()) return
        // It scrolls the page to the seasons column, then focuses the row for the current or
        // pending episode; with no seasons it does nothing.
        scroll.smoothScrollTo(0, temporadasV.top)
        RecyclerFactory.focusPosition(caps, getFocusedEpisodeIndex())
    }

    fun buildSeasonRow() {
        // The tabs are rebuilt from scratch, and each one holds its index for its click, focus and
        // key handlers.
        tempFila.removeAllViews()
        seasons.forEachIndexed { index, season ->
            val tab = p.rowWithIcon(getString(R.string.at_temporada_fmt, season.first), null, 13f, 30, 0, ActionLambda(index, 4, this))
            (tab.tag as TextView).setTextColor(if (index == selectedSeason) Color.WHITE else 0xFFA1A1A6.toInt())
            tab.onFocusChangeListener = FocusChangeListener(index, 11, this)
            tab.background = p.roundedBackground(if (index == selectedSeason) 0x40FFFFFF else 0, 15)
            tab.setOnKeyListener(SerieKeyListener3(this, index, 1))
            tempFila.addView(
                tab,
                android.widget.LinearLayout.LayoutParams(p.wrapSize, p.pxValue(30)).apply { marginEnd = p.pxValue(10) }
            )
        }
    }

    /**
     * A selected index outside the list gives an empty list instead of throwing.
     */
    fun currentEpisodes(): List<Episode> = seasons.getOrNull(selectedSeason)?.second ?: emptyList()

    fun getFocusedEpisodeIndex(): Int {
        val pending = pendingFocusIndex
        // A pending row past the end is clamped to the last episode: with 5 episodes and a pending
        // 9 this returns 4.
        if (pending >= 0) return pending.coerceAtMost(currentEpisodes().size - 1)
        val episode = currentEpisode ?: return 0
        // The match is by id, so a current episode from another season falls back to row 0.
        val index = currentEpisodes().indexOfFirst { it.id == episode.id }
        return if (index >= 0) index else 0
    }

    fun bindCurrentEpisode() {
        // With no next episode, the label and episode text keep their previous state.
        // The first episode when nothing was watched yet, else the one to resume.
        val allEpisodes = seasons.flatMap { it.second }
        // This reads across all seasons flattened in order, so with no stored chapter it takes the
        // first episode of the first non-empty season.
        val episode = (if (prefs.getLastChapter(seriesId) == null) allEpisodes.firstOrNull()
            else ChannelStatusFormatter.pickEpisode(prefs, seriesId, allEpisodes)) ?: return
        currentEpisode = episode
        // If the episode is in no season, this is -1, and the season name below falls back to "1".
        val seasonIndex = seasons.indexOfFirst { season -> season.second.any { it.id == episode.id } }
        // The raw number keeps only the part before the dot, so 3.0 becomes "3"; a null number
        // gives "1".
        val episodeNumber = episode.episodeNumRaw?.toString()?.substringBefore('.') ?: "1"
        val seasonName = seasons.getOrNull(seasonIndex)?.first ?: "1"
        val resume = prefs.getLastChapter(seriesId) != null
        ViewFactory2.setPillText(ver, getString(if (resume) R.string.at_reanudar_episodio else R.string.at_reproducir_episodio))
        // If the cleaned title is blank, a formatted "episode N" string takes its place.
        val episodeTitle = episode.title?.let { cleanTitle(it) }?.takeIf { !it.isBlank() }
            ?: getString(R.string.at_episodio_fmt, episodeNumber)
        // For example, season "2", episode 5 and title "Pilot" give "T2, E5 · Pilot".
        val heading = "T$seasonName, E$episodeNumber \u00b7 $episodeTitle"
        val plot = episode.trama
        tEpisodio.text = SpannableStringBuilder().apply {
            // Only the heading is bold; the plot after the colon is appended without a span.
            append(heading, StyleSpan(Typeface.BOLD), 0)
            if (plot != null && !plot.isBlank()) append(": $plot")
        }
        tEpisodio.visibility = View.VISIBLE
        // When the episode has its own plot, the series synopsis is hidden so only one description
        // shows.
        tSinopsis.visibility = if (plot != null && !plot.isBlank()) View.GONE else View.VISIBLE
    }

    fun selectSeason(index: Int) {
        // Choosing the same season again keeps the pending row; a different season drops it,
        // because that index belongs to the old list.
        if (index != selectedSeason) pendingFocusIndex = -1
        selectedSeason = index
        for (i in 0 until tempFila.childCount) {
            val child = tempFila.getChildAt(i)
            // A focused tab is skipped so its focus styling stays in place.
            if (!child.hasFocus()) {
                child.background = p.roundedBackground(if (i == selectedSeason) 0x40FFFFFF else 0, 15)
                (child.tag as TextView).setTextColor(if (i == selectedSeason) Color.WHITE else 0xFFA1A1A6.toInt())
            }
        }
        val adapter = caps.adapter as? ItemAdapter2
        // The first call creates the adapter, and later calls only replace its items.
        if (adapter == null) {
            caps.adapter = ItemAdapter2(currentEpisodes(), ViewFactory3(this, 25), ViewBinder(this, 22), AdapterDefaults.DEFAULT)
        } else {
            adapter.setItems(currentEpisodes())
        }
        (caps.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(getFocusedEpisodeIndex(), p.pxValue(40))
    }

    companion object {
        /** Read as static fields by the Java helpers of this screen. */
        const val DEFAULT_INDEX = 0
        const val defaultFlag = 0
        const val initMarker = 0
        // Drops a leading "SxxEyy" marker from an episode title.
        @JvmStatic
        fun cleanTitle(title: String): String {
            // The regex is not anchored at the start, so any text before the marker is dropped
            // too: "S01E03 - The-Trip" becomes "The Trip", and a title with no marker is kept
            // whole except that hyphens become spaces.
            val cleaned = Regex("(?i)S\\d+\\s*E\\d+\\s*[-\u2013:]?\\s*(.*)$").find(title)?.groupValues?.get(1) ?: title
            return cleaned.trim().replace('-', ' ')
        }
    }
}
