/*
 * Shows a side panel for one series, with a favorite toggle, season tabs and an episode list,
 * using the series id, name and poster passed in the launching intent. onCreate builds the views
 * and starts loadEpisodes, which fetches the episodes off the main thread and groups them into
 * seasons. After that, selectSeason fills the shared adapter, and restoreSelection picks the
 * season and episode from the last chapter stored in SettingsStore. onResume and
 * onSaveInstanceState keep selectedSeason and selectedEpisode current, so the same position comes
 * back after returning to the screen or after the activity is recreated.
 */
package com.lantatix.canales

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ApiRepository
import app.core.BaseActivity
import app.core.ContentAdapter2
import app.core.DetailViewBuilder
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.UiHelpers
import coil.load
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * SeriesDetailActivity — panel lateral con el detalle de una serie.
 *  - Pestañas de temporada (solo si hay más de una) y lista de episodios.
 *  - Botón de favorito.
 */
class SeriesDetailActivity : BaseActivity() {

    lateinit var prefs: SettingsStore
    lateinit var uiFactory: DetailViewBuilder
    /**
     * -1 means no id was passed; onCreate closes the screen in that case before building any view.
     */
    var seriesId: Long = -1L
    var seriesName: String = ""
    var posterUrl: String? = null
    /**
     * Season label paired with that season's episodes, in ascending numeric order of the label; it
     * stays empty until loadEpisodes gets a non-empty result.
     */
    private var seasons: List<Pair<String, List<Episode>>> = emptyList()
    /**
     * Index into seasons, not the season's label.
     */
    var selectedSeason = 0
    /**
     * Index within the selected season's episode list; -1 means no episode is chosen, and onResume
     * then skips the scroll and focus step.
     */
    var selectedEpisode = -1

    private lateinit var favoriteView: TextView
    private lateinit var seasonsLayout: LinearLayout
    lateinit var episodesList: RecyclerView
    private lateinit var loadingView: TextView
    /**
     * A single adapter for every season; selectSeason swaps its source rather than creating a new
     * adapter.
     */
    private val episodeAdapter = ContentAdapter2(this)

    override fun onCreate(state: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(state)
        @Suppress("DEPRECATION")
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        prefs = SettingsStore(this)

        seriesId = intent.getLongExtra("series_id", -1L)
        if (seriesId < 0) { finish(); return }
        seriesName = intent.getStringExtra("series_name") ?: ""
        // A blank poster becomes null, so no backdrop load is attempted for it.
        posterUrl = intent.getStringExtra("series_poster")?.takeIf { !it.isBlank() }

        uiFactory = DetailViewBuilder(this)
        val panel = uiFactory.buildLayout(400).first as FrameLayout

        favoriteView = uiFactory.createButton("") { toggleFavorite() }
        uiFactory.getButtonsLayout().addView(favoriteView)

        val rightContent = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, uiFactory.dp(12), uiFactory.dp(10), uiFactory.dp(8))
        }

        seasonsLayout = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        rightContent.addView(HorizontalScrollView(this).apply {
            isHorizontalScrollBarEnabled = false; addView(seasonsLayout)
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        episodesList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@SeriesDetailActivity)
            adapter = episodeAdapter
            itemAnimator = null
            clipToPadding = false
            val padding = uiFactory.dp(2)
            setPadding(padding, padding, padding, uiFactory.dp(2))
        }
        // Height 0 with weight 1 lets the list take whatever height the tabs and loading text
        // leave free.
        rightContent.addView(episodesList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        loadingView = uiFactory.createText(getString(R.string.dp_loading), 10f, 0xCCFFFFFF.toInt(), false)
        loadingView.gravity = android.view.Gravity.CENTER
        rightContent.addView(loadingView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val panelWidth = uiFactory.dp(270)
        panel.addView(rightContent, FrameLayout.LayoutParams(
            panelWidth, FrameLayout.LayoutParams.MATCH_PARENT, android.view.Gravity.END))

        setContentView(panel)

        val initialTitle = TitleCleaner3.normalizeTitle(seriesName)
        uiFactory.showTitleAndLogo(initialTitle, "")
        posterUrl?.let { url ->
            uiFactory.getBackdropView().load(url)
        }

        updateFavoriteLabel()
        // With no saved state both selections fall back to their defaults, and a stored last
        // chapter can still override them in loadEpisodes.
        selectedSeason = state?.getInt("season") ?: 0
        selectedEpisode = state?.getInt("episode", -1) ?: -1
        loadEpisodes()
    }

    override fun onResume() {
        super.onResume()
        // Refrescar visto/próximo
        if (seasons.isNotEmpty()) {
            episodeAdapter.items = prefs.getWatchedEpisodes(seriesId)
            episodeAdapter.notifyDataSetChanged()
            if (selectedEpisode >= 0) {
                val saved = selectedSeason
                restoreSelection()
                // selectSeason is called only when the restored season differs, because it swaps
                // the list's source and scrolls it back to the top.
                if (selectedSeason != saved) selectSeason(selectedSeason)
                scrollToEpisode(selectedEpisode)
            }
        }
    }

    private fun loadEpisodes() {
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                @Suppress("UNCHECKED_CAST")
                try { ApiRepository.getSeriesInfo(prefs.getUser(), prefs.getPass(), seriesId).episodes.orEmpty().entries.sortedBy { it.key.toIntOrNull() ?: 0 }.map { it.key to it.value } }
                catch (_: Exception) { emptyList() }
            }
            loadingView.visibility = View.GONE

            if (result.isEmpty()) {
                episodesList.visibility = View.GONE
                // The message takes the loading text's place.
                val parent = loadingView.parent as ViewGroup
                parent.addView(
                    uiFactory.createText(getString(R.string.dp_no_episodes), 11f, 0x99FFFFFF.toInt(), false).apply {
                        gravity = android.view.Gravity.CENTER
                    },
                    parent.indexOfChild(loadingView)
                )
                return@launch
            }

            seasons = result
            buildSeasonTabs()

            episodesList.visibility = View.VISIBLE
            // The first call fills the list for the saved season; restoreSelection may then move
            // to another season, and the second call shows that one.
            selectSeason(selectedSeason)
            restoreSelection()
            selectSeason(selectedSeason)
            scrollToEpisode(selectedEpisode)
        }
    }

    // Las pestañas de temporada solo se muestran cuando hay dos o más temporadas.
    private fun buildSeasonTabs() {
        seasonsLayout.removeAllViews()
        if (seasons.size >= 2) {
            seasons.forEachIndexed { i, (seasonLabel, _) ->
                val btn = uiFactory.createText(getString(R.string.season_fmt, seasonLabel), 9f, android.graphics.Color.WHITE, true).apply {
                    gravity = android.view.Gravity.CENTER; isFocusable = true
                    setPadding(uiFactory.dp(12), 0, uiFactory.dp(12), 0)
                    // A StateListDrawable uses the first state that matches, so a tab that is both
                    // focused and selected gets the bordered focused look; the empty state array
                    // is the fallback.
                    background = StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_focused), DetailViewBuilder.createRoundedBackground(uiFactory.dpFloat(14f), uiFactory.accentColor, uiFactory.dp(2), android.graphics.Color.WHITE))
                        addState(intArrayOf(android.R.attr.state_selected), DetailViewBuilder.createRoundedBackground(uiFactory.dpFloat(14f), uiFactory.accentColor, 0, android.graphics.Color.WHITE))
                        addState(intArrayOf(), DetailViewBuilder.createRoundedBackground(uiFactory.dpFloat(14f), uiFactory.dimColor, 0, android.graphics.Color.WHITE))
                    }
                    isSelected = (i == selectedSeason)
                    setOnClickListener { selectSeason(i) }
                    // Moving D-pad focus onto a tab switches the season, and the guard avoids
                    // refilling the list when focus returns to the current tab.
                    setOnFocusChangeListener { _, hasFocus -> if (hasFocus && i != selectedSeason) selectSeason(i) }
                }
                seasonsLayout.addView(btn, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, uiFactory.dp(28)).apply {
                    rightMargin = uiFactory.dp(6)
                    bottomMargin = uiFactory.dp(8)
                })
            }
        }
    }

    fun selectSeason(i: Int) {
        // An out-of-range index, such as a saved index 3 when only 2 seasons exist, leaves
        // everything unchanged.
        val pair = seasons.getOrNull(i) ?: return
        selectedSeason = i
        for (j in 0 until seasonsLayout.childCount) seasonsLayout.getChildAt(j).isSelected = (j == i)
        val episodes = pair.second
        episodeAdapter.items = prefs.getWatchedEpisodes(seriesId)
        episodeAdapter.source = episodes
        episodeAdapter.notifyDataSetChanged()
        episodesList.scrollToPosition(0)
    }

    private fun restoreSelection() {
        val lastChapter = prefs.getLastChapter(seriesId) ?: return
        val lastEpisodeId = lastChapter.first
        val isComplete = lastChapter.second as Boolean
        // Flattens all episodes into one ordered list, so "next" can cross a season boundary: with
        // seasons of 3 and 2 episodes this gives (0,0),(0,1),(0,2),(1,0),(1,1).
        val allPositions = seasons.flatMapIndexed { seasonIndex, seasonPair ->
            seasonPair.second.indices.map { episodeIndex -> seasonIndex to episodeIndex }
        }
        val currentIndex = allPositions.indexOfFirst { (seasonIndex, episodeIndex) ->
            seasons[seasonIndex].second[episodeIndex].id.toLongOrNull() == lastEpisodeId
        }
        if (currentIndex < 0) return
        // In that example, a completed episode at index 2 moves to index 3, which is season 1,
        // episode 0; a completed final episode at index 4 stays at 4.
        val targetIndex = if (isComplete) (currentIndex + 1).coerceAtMost(allPositions.size - 1) else currentIndex
        val (targetSeason, targetEpisode) = allPositions[targetIndex]
        selectedSeason = targetSeason
        selectedEpisode = targetEpisode
    }

    fun scrollToEpisode(index: Int) {
        // Clamps to the list bounds: -1 becomes 0, 10 with 5 items becomes 4, and an empty list
        // gives 0.
        val target = index.coerceIn(0, (episodeAdapter.itemCount - 1).coerceAtLeast(0))
        episodesList.scrollToPosition(target)
        // The view holder exists only once the row has been laid out after the scroll, hence the
        // delay and the null-safe focus request.
        episodesList.postDelayed({ episodesList.findViewHolderForAdapterPosition(target)?.itemView?.requestFocus() }, 120)
    }

    private fun toggleFavorite() { prefs.toggleSeriesInMyList(seriesId); updateFavoriteLabel() }

    fun updateFavoriteLabel() {
        // A filled star shows that the series is in the list, an empty star that it is not.
        UiHelpers.setConcatText(favoriteView, if (prefs.isSeriesInMyList(seriesId)) "★  " else "☆  ", getString(R.string.dp_favorite))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are read back in onCreate when the activity is recreated.
        outState.putInt("season", selectedSeason)
        outState.putInt("episode", selectedEpisode)
    }

    /**
     * Closing uses the same fade as opening.
     */
    override fun finish() { super.finish(); @Suppress("DEPRECATION") overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out) }
    companion object {
        const val ZERO = 0

        /** Opens the series page of the theme in use (this screen by default) for [series]. */
        @JvmStatic
        fun launch(context: android.content.Context, series: com.lantatix.canales.model.Series) {
            // The activity class comes from the active theme, with this class as the default; the
            // extra keys match the ones onCreate reads.
            val cls = ThemeManager.resolveActivityClass(context, app.core.DetailKind.FICHA_SERIE, SeriesDetailActivity::class.java)
            context.startActivity(android.content.Intent(context, cls)
                .putExtra("series_id", series.seriesId).putExtra("series_name", series.name).putExtra("series_poster", series.cover))
        }
    }
}
