/*
 * Shows the detail screen for one series, with an episode list and a season column beside the
 * detail area. onCreate builds the views and launches loadSeriesDetails. The seasons list pairs a
 * season label with its episodes, and selectedSeason and selectedEpisode say which season feeds
 * episodeList and which row gets focus. findResumeTarget reads the last watched chapter from
 * prefs, and updateTempLabel shows it in the header. dispatchKeyEvent moves D-pad focus between
 * the detail area, the episode list and the season column, with the season column as the rightmost
 * stop.
 */
package com.lantatix.canales.temas.kai

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.core.ActivityTaskRunner
import app.core.DetailActivity2
import app.core.EpisodeListBinder
import app.core.FocusScrollTask2
import app.core.ItemAdapter7
import app.core.GenreUtils
import app.core.SeriesCardFactory
import app.core.loadSeriesDetails
import app.core.SettingsStore
import app.core.SwitchAction
import app.core.ThemeManager
import app.core.TitleCleaner
import app.core.ViewFactory
import app.core.CommonUtils2
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R
import kotlinx.coroutines.launch

class FichaSerieKai : DetailActivity2(1) {

    @JvmField val favState = ActivityTaskRunner(this, true)
    /**
     * Stays -1 when the "series_id" extra is missing, and onCreate then finishes.
     */
    var seriesId    = -1L
    var seriesPoster: String? = null

    override val isFavorite: Boolean
        get() = prefs.isSeriesInMyList(seriesId)

    override fun toggleFavorite(): Boolean = prefs.toggleInList("mylist_series", seriesId)

    /**
     * The first element of each pair is the season label; updateTempLabel uses it as a number when
     * it parses as one.
     */
    var seasons: List<Pair<String, List<Episode>>> = emptyList()
    var selectedSeason  = 0
    var selectedEpisode = 0

    lateinit var seasonList:  RecyclerView
    lateinit var episodeList: RecyclerView
    lateinit var tempLabel:   TextView
    lateinit var loadingBar:  ProgressBar
    /**
     * Lets onResume skip the redraw right after onCreate, when nothing has changed yet.
     */
    var firstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        metrics = ViewFactory(this, 3)
        prefs = SettingsStore(this)
        seriesId = intent.getLongExtra("series_id", -1L)
        itemName     = intent.getStringExtra("series_name") ?: ""
        seriesPoster = intent.getStringExtra("series_poster")
        if (seriesId < 0L) { finish(); return }

        val cleanName = TitleCleaner.cleanTitle(itemName)
        val kaiIc = buildDetailLayout(cleanName, 940, false)

        // Header label that updateTempLabel fills with the episode and season to continue from.
        tempLabel = metrics.createTextWithSize("", 28, -6642763, true, 1)
        header.addView(tempLabel, LinearLayout.LayoutParams(metrics.wrapContent, metrics.wrapContent).apply {
            marginStart = metrics.scaleDimen(20); bottomMargin = metrics.scaleDimen(10) })
        buttons.removeView(favButton)
        // SwitchAction code 5 drives the trailer button; removing and re-adding favButton around
        // it keeps favButton last in the row.
        createActionButton(getString(R.string.kai_ver_trailer), R.drawable.kai_ic_youtube, primary = false,
            onClick = SwitchAction(this, 5))
        buttons.addView(favButton)

        kaiIc.addView(metrics.createTextWithSize(getString(R.string.kai_episodios), 30, -1, true, 1),
            FrameLayout.LayoutParams(metrics.wrapContent, metrics.wrapContent).apply {
                leftMargin = metrics.scaleDimen(1016); topMargin = metrics.scaleDimen(196) })

        episodeList = CommonUtils2.createKaiList(6, this, false).apply {
            setPadding(0, metrics.scaleDimen(8), 0, metrics.scaleDimen(300)) }
        // The episode list starts at x 1008 and is 744 wide, so it ends at 1752, just left of the
        // season column at 1768; the D-pad right and left handling follows this layout.
        kaiIc.addView(episodeList, FrameLayout.LayoutParams(metrics.scaleDimen(744), metrics.matchParent).apply {
            leftMargin = metrics.scaleDimen(1008); topMargin = metrics.scaleDimen(255) })
        seasonList = CommonUtils2.createKaiList(6, this, false).apply {
            setPadding(0, metrics.scaleDimen(8), 0, metrics.scaleDimen(300)) }
        kaiIc.addView(seasonList, FrameLayout.LayoutParams(metrics.scaleDimen(120), metrics.matchParent).apply {
            leftMargin = metrics.scaleDimen(1768); topMargin = metrics.scaleDimen(255) })
        // Spinner shown in the episode area while details load.
        loadingBar = ProgressBar(this).apply { indeterminateTintList = ColorStateList.valueOf(-342737) }
        kaiIc.addView(loadingBar, FrameLayout.LayoutParams(metrics.scaleDimen(70), metrics.scaleDimen(70)).apply {
            leftMargin = metrics.scaleDimen(1340); topMargin = metrics.scaleDimen(500) })
        setContentView(kaiIc)
        refreshFavorite()
        // Initial focus goes to the first focusable of the detail area, not to the lists, which
        // may still be empty.
        focusableViews.first().requestFocus()

        lifecycleScope.launch { loadSeriesDetails(this@FichaSerieKai)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshFavorite()
        val focused = currentFocus
        // Adapter position of the episode card holding focus, or -1 when focus is outside
        // episodeList or not inside a card.
        val focusedEpisode = focused?.let { episodeList.findContainingItemView(it)?.let(episodeList::getChildAdapterPosition) } ?: -1
        // Rebinds every episode row and refreshes the label, so they show the current saved state
        // after playback; skipped before seasons load and on the first resume.
        if (seasons.isNotEmpty() && !firstResume) { episodeList.adapter?.notifyItemRangeChanged(0, episodeList.adapter?.itemCount ?: 0); updateTempLabel() }
        firstResume = false
        // Focus is restored through a posted task so it runs after the rebind above has laid the
        // rows out again.
        if (focusedEpisode >= 0) episodeList.post(FocusScrollTask2(focusedEpisode, 6, this))
        else if (currentFocus == null || !currentFocus!!.isShown) focusableViews.first().requestFocus()
    }

    /**
     * Example: target (1, 2) with label "3" and an episodeNumRaw of "5.0" gives episode 5 of
     * season 3; a label that does not parse gives season 2, the index plus one.
     */
    fun updateTempLabel() {
        val resume = findResumeTarget()
        // With no seasons there is no target, so the label is cleared.
        if (resume == null) { tempLabel.text = ""; return }
        val (season, episode) = resume
        val seasonNumber = seasons[season].first.toIntOrNull() ?: season + 1
        tempLabel.text = getString(R.string.kai_ep_temp_fmt, episodeNumber(seasons[season].second[episode], episode), seasonNumber)
    }

    /**
     * Empty when seasons is empty or selectedSeason is out of range, so callers can check
     * isNotEmpty before focusing.
     */
    fun currentEpisodes(): List<Episode> = seasons.getOrNull(selectedSeason)?.second ?: emptyList()

    /**
     * The season is clamped to a valid index, and to 0 when seasons is empty; the episode index is
     * stored as given.
     */
    fun selectSeasonAndEpisode(season: Int, episode: Int) {
        val previousSeason = selectedSeason
        selectedSeason  = season.coerceIn(0, (seasons.size - 1).coerceAtLeast(0))
        selectedEpisode = episode
        // Both the old and the new season rows are notified so each one rebinds with the new
        // selection.
        seasonList.adapter?.let { it.notifyItemChanged(previousSeason); it.notifyItemChanged(selectedSeason) }
        (episodeList.adapter as? ItemAdapter7)
            ?.also { it.setItems(currentEpisodes()) }
            ?: run { episodeList.adapter = ItemAdapter7(currentEpisodes(), SeriesCardFactory(this, 1), EpisodeListBinder(this, 1)) }
        episodeList.scrollToPosition(episode)
    }

    override fun onFocusEdge() {
        // The selected episode is clamped to the last row, so a stale index from a longer season
        // still focuses a real row.
        if (currentEpisodes().isNotEmpty()) CommonUtils2.scrollAndFocus(episodeList, selectedEpisode.coerceIn(0, (currentEpisodes().size - 1).coerceAtLeast(0)), 10)
    }

    // Season and episode to continue with: the last watched episode, or the next one once it was finished
    fun findResumeTarget(): Pair<Int, Int>? {
        if (seasons.isEmpty()) return null
        // Without a saved chapter, the series starts at the first episode of the first season.
        val last = prefs.getLastChapter(seriesId) ?: return 0 to 0
        seasons.forEachIndexed { seasonIndex, (_, episodes) ->
            val episodeIndex = episodes.indexOfFirst { it.id.toLongOrNull() == last.first }
            // The second value of the saved pair is read as a finished flag. Example: the last
            // chapter is episode 4 of 5 in season 0; unfinished gives (0, 3) and finished gives
            // (0, 4). Finished at the last episode of the last season stays on that episode.
            if (episodeIndex >= 0) return if (!(last.second as Boolean)) seasonIndex to episodeIndex
            else when {
                episodeIndex + 1 < episodes.size -> seasonIndex to (episodeIndex + 1)
                seasonIndex + 1 < seasons.size   -> (seasonIndex + 1) to 0
                else                             -> seasonIndex to episodeIndex
            }
        }
        // The saved episode is not in any loaded season, so the series starts from the beginning.
        return 0 to 0
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
        val keyCode = event.keyCode
        val focused = currentFocus
        if (focused == null || !focused.isShown) {
            if (keyCode in GenreUtils.NAVIGATION_KEYS) {
                // With no visible focus, a navigation key focuses the selected episode, or the
                // detail area when the list is empty, and is consumed.
                if (currentEpisodes().isNotEmpty()) CommonUtils2.scrollAndFocus(episodeList, selectedEpisode, 10)
                else focusableViews.first().requestFocus()
                return true
            }
            return super.dispatchKeyEvent(event)
        }
        val edge = handleFocusKey(focused, keyCode)
        // A non-null result from handleFocusKey decides the key; only null falls through to the
        // list handling below.
        if (edge != null) return if (edge) true else super.dispatchKeyEvent(event)
        when {
            // Only direct children of each list match, so the checks apply to focused cards.
            focused.parent === episodeList -> when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT  -> { focusableViews.first().requestFocus(); return true }
                // Right from an episode jumps to the selected season instead of the nearest season
                // row.
                KeyEvent.KEYCODE_DPAD_RIGHT -> { CommonUtils2.scrollAndFocus(seasonList, selectedSeason, 10); return true }
            }
            focused.parent === seasonList -> when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT  -> { CommonUtils2.scrollAndFocus(episodeList, selectedEpisode.coerceIn(0, (currentEpisodes().size - 1).coerceAtLeast(0)), 10); return true }
                // Right inside the season column is consumed, so focus cannot leave the rightmost
                // column.
                KeyEvent.KEYCODE_DPAD_RIGHT -> return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        const val INITIAL_INDEX = 0

        fun bindSerieDetails(activity: FichaSerieKai, airDate: String, genres: List<String>, ratingFloat: Double, plot: String?, cast: List<String>) {
            activity.setGenres(genres)
            val rating1 = (airDate.takeIf { !it.isBlank() }?.let { ViewFactory.createIconLabel(R.drawable.kai_ic_calendario, 0, 12, it, activity.metrics) })
            // A rating of 0 or below adds no chip; the value is formatted to one decimal with the
            // default locale, for example 8.46 gives "8.5".
            val chip2 = ratingFloat.takeIf { it > 0 }?.let { ViewFactory.createIconLabel(R.drawable.kai_ic_estrella, 0, 12, "%.1f".format(it), activity.metrics) }
            activity.setDataViews(rating1, chip2)
            activity.setSynopsis(plot)
            activity.setActors(cast)
        }

        /**
         * Uses the integer part of the raw number, so "7.0" gives 7; a null or unparsable value
         * gives the list position plus one.
         */
        fun episodeNumber(episode: Episode, fallbackIndex: Int): Int =
            episode.episodeNumRaw?.toString()?.substringBefore('.')?.toIntOrNull() ?: (fallbackIndex + 1)
    }
}
