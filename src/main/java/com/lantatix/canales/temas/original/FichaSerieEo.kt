/*
 * Shows the detail page of one series and starts its episodes in the player. onCreate reads the
 * series from the intent, builds the buttons, the season chip and a spinner, then loads the
 * details in a coroutine; that loader fills seasons, and selectSeason then fills the episode row.
 * findNextEpisode reads the stored last chapter to pick the episode to offer, and
 * updatePlayButtonLabel and onResume build on it. playEpisode records the series in recents and
 * following before opening the player with the episode URL.
 */
package com.lantatix.canales.temas.original

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import app.core.LifecycleScopes
import app.core.ActivityTaskRunner
import app.core.AdapterDefaults
import app.core.DialogFactory
import app.core.FichaActivityBase
import app.core.HostCache
import app.core.HoyEoTask
import app.core.ItemAdapter5
import app.core.SeriesDetailCallback
import app.core.loadSeriesDetail
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.UiHelpers
import app.core.ViewBinder
import app.core.ViewFactory3
import app.core.ViewStyler
import app.core.GenreUtils

import com.lantatix.canales.VodPlayerActivity
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R

import kotlinx.coroutines.launch

class FichaSerieEo : FichaActivityBase() {

    @JvmField val focusHandler = ActivityTaskRunner(this, true)

    var seriesId: Long = -1
    var seriesPoster: String? = null
    var seriesDescription: String? = null

    lateinit var playButton: TextView
    lateinit var seasonButton: TextView
    lateinit var loadingIndicator: ProgressBar
    var seasons: List<Pair<String, List<Episode>>> = emptyList()
    /**
     * Index into seasons of the season shown in the row; selectSeason keeps it within range.
     */
    @JvmField var selectedSeasonIndex: Int = defaultIndex

    /**
     * True only on a fresh start with the eo_seguir extra, so recreating the activity after a
     * configuration change does not ask again.
     */
    var resumeRequested: Boolean = false
    /**
     * Lets onResume skip the resume that directly follows onCreate.
     */
    var firstResume: Boolean = true

    override fun isInList(): Boolean = prefs.isSeriesInMyList(seriesId)

    public override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        sizer = ViewStyler(this)
        prefs = SettingsStore(this)

        seriesId = intent.getLongExtra("series_id", -1)
        itemName = intent.getStringExtra("series_name").orEmpty()
        seriesPoster = intent.getStringExtra("series_poster")
        // A missing or negative series id closes the screen before any layout is built.
        if (seriesId < 0) { finish(); return }
        resumeRequested = savedInstanceState == null && intent.getBooleanExtra("eo_seguir", false)

        val root = buildLayout()

        title.text = GenreUtils.stripYearSuffix(itemName)
        bar.updatePath(
            backText = getString(R.string.eo_pelis_series),
            segments = listOf(getString(R.string.eo_pelis_series), GenreUtils.stripYearSuffix(itemName))
        )

        playButton = addButton(getString(R.string.eo_ver_ahora), true,
            SeriesDetailCallback(this, 0))
        addButton(getString(R.string.eo_trailer), false, SeriesDetailCallback(this, 1))
        listButton = addButton("", false, SeriesDetailCallback(this, 2))

        bottomTitle.setText(R.string.eo_capitulos)
        val chip = DialogFactory.createChipView(this, sizer, "", primary = false,
            textSize = 20, onClick = SeriesDetailCallback(this, 3))
        chip.setPadding(sizer.scaled(18), sizer.scaled(8), sizer.scaled(18), sizer.scaled(8))
        // Hidden until selectSeason shows it, once seasons are loaded.
        chip.visibility = View.GONE
        seasonButton = chip
        bottomHeader.addView(chip, LinearLayout.LayoutParams(
            sizer.wrapContent, sizer.wrapContent
        ).apply { marginStart = sizer.scaled(24) })

        val loadingSpinner = ProgressBar(this).apply { isIndeterminate = true }
        loadingIndicator = loadingSpinner
        root.addView(loadingSpinner, FrameLayout.LayoutParams(sizer.scaled(64), sizer.scaled(64),
            Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        ).apply { bottomMargin = sizer.scaled(160) })

        setKickText(seriesId, 1)
        loadBackground(seriesPoster)

        setContentView(root)
        playButton.requestFocus()

        // The details load off the creation path; until they arrive seasons is empty, which
        // onResume and findNextEpisode treat as not loaded.
        lifecycleScope.launch { loadSeriesDetail(this) }
    }

    override fun onResume() {
        super.onResume()
        // Nothing to refresh before the first load, nor on the resume that follows creation.
        if (seasons.isEmpty() || firstResume) {
            firstResume = false
            return
        }
        // Redraws every episode item and then recomputes the play label from the stored last
        // chapter.
        row.adapter?.notifyItemRangeChanged(0, row.adapter?.itemCount ?: 0)
        updatePlayButtonLabel()
    }

    override fun getFirstFocus(): TextView = playButton

    fun isInMyList(): Boolean = prefs.toggleInList("mylist_series", seriesId)

    fun getSeasonEpisodes(): List<Episode> = seasons.getOrNull(selectedSeasonIndex)?.second ?: emptyList()

    fun getSeasonNumber(seasonIndex: Int): Int =
        (seasons.getOrNull(seasonIndex)?.first)?.toIntOrNull() ?: (seasonIndex + 1)

    fun updatePlayButtonLabel() {
        // Leaves the label unchanged while no seasons are loaded.
        val (seasonIndex, episodeIndex) = findNextEpisode() ?: return
        val episode = (seasons[seasonIndex].second)[episodeIndex]
        // Any stored last chapter selects the "continue" wording rather than "watch".
        val isResuming = prefs.getLastChapter(seriesId) != null
        playButton.text = getString(
            if (isResuming) R.string.eo_seguir_cap_fmt else R.string.eo_ver_cap_fmt,
            getSeasonNumber(seasonIndex),
            episode.episodeNumber(episodeIndex)
        )
    }

    fun selectSeason(seasonIndex: Int, focusedIndex: Int) {
        // Clamps the request: 5 with three seasons gives 2, and with no seasons the range
        // collapses to 0.
        selectedSeasonIndex = seasonIndex.coerceIn(0, (seasons.size - 1).coerceAtLeast(0))
        UiHelpers.setConcatText(
            seasonButton,
            getString(R.string.eo_temporada_fmt, getSeasonNumber(selectedSeasonIndex)),
            if (seasons.size > 1) "  ▾" else ""
        )
        seasonButton.visibility = View.VISIBLE
        seasonButton.isFocusable = seasons.size > 1
        bottomCount.text = getSeasonEpisodes().size.toString()
        val currentAdapter = row.adapter as? ItemAdapter5
        // The adapter is created once; later season changes swap its items in place.
        if (currentAdapter == null) {
            row.adapter = ItemAdapter5(getSeasonEpisodes(),
                ViewFactory3(this, 26),
                ViewBinder(this, 24),
                AdapterDefaults.DEFAULT)
        } else {
            currentAdapter.setItems(getSeasonEpisodes())
        }
        row.scrollToPosition(focusedIndex)
    }

    fun playEpisode(episode: Episode) {
        // Episodes without an id are ignored.
        if (episode.id.isBlank()) return
        // A non-numeric id is sent to the player as -1.
        val episodeId = episode.id.toLongOrNull() ?: -1L
        prefs.addRecent("recent_series", seriesId)
        prefs.addToFollowing("s$seriesId")
        startActivity(Intent(this, LifecycleScopes.playerActivityClass()).apply {
            putExtra("url", HostCache.buildEpisodeUrl(prefs.getUser(), prefs.getPass(), episode.id, episode.ext))
            putExtra("title", episode.title.orEmpty())
            putExtra("id", episodeId)
            putExtra("kind", "episode")
            putExtra("series_id", seriesId)
            // True when this episode is already in the series' watched set.
            putExtra("desde_cero", prefs.getWatchedEpisodes(seriesId).contains(episodeId)) })
    }

    // Season and episode to offer next, based on the last watched chapter
    fun findNextEpisode(): Pair<Int, Int>? {
        // No seasons loaded means nothing to offer.
        if (seasons.isEmpty()) return null
        // Without a stored last chapter the first episode of the first season is offered.
        val next = prefs.getLastChapter(seriesId) ?: return 0 to 0
        seasons.forEachIndexed { seasonIndex, (_, seasonEpisodes) ->
            val episodeIndex = seasonEpisodes.indexOfFirst { it.id.toLongOrNull() == next.first }
            if (episodeIndex >= 0) {
                // An unfinished chapter is offered again as it stands.
                if (!(next.second as Boolean)) return seasonIndex to episodeIndex
                return when {
                    // A finished chapter moves on: index 9 of 10 episodes in season 0 gives season
                    // 1, episode 0; the last episode of the last season is offered again.
                    episodeIndex + 1 < seasonEpisodes.size -> seasonIndex to (episodeIndex + 1)
                    seasonIndex + 1 < seasons.size -> seasonIndex + 1 to 0
                    else -> seasonIndex to episodeIndex
                }
            }
        }
        // A stored chapter found in no season falls back to the start.
        return 0 to 0
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val defaultIndex = 0
        @JvmStatic
        @JvmName("getEpisodeNumber")
        fun Episode.episodeNumber(fallback: Int): Int = (episodeNumRaw?.toString()?.substringBefore('.'))?.toIntOrNull() ?: (fallback + 1)
        fun bindHeader(activity: FichaSerieEo, displayTitle: String, ratingValue: Double, genres: List<String>, plot: String) {
            val seasonsCount = activity.seasons.size
            // A rating is shown only when positive, with one decimal, for example 7.46 as "★ 7.5".
            val rating = ratingValue.takeIf { it > 0 }?.let { "★ %.1f".format(it) }
            val seasonsText = seasonsCount.takeIf { it > 0 }?.let {
                activity.resources.getQuantityString(R.plurals.eo_temporadas, it, it)
            }
            // At most three genres are listed.
            val genresText = genres.take(3).joinToString(", ")
            // Absent rating or season count stay in the list as null entries.
            activity.setMeta(listOf(displayTitle, rating, seasonsText, genresText))
            // A blank plot is replaced by the placeholder text.
            activity.description.text = plot.let { if (it.isBlank()) activity.getString(R.string.eo_sin_sinopsis) else it }
        }
    }
}
