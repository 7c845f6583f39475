/*
 * Shows a series' detail page with a season chooser and a horizontal row of episode chips. seasons
 * starts empty and the loader fills it. The chooser reaches selectSeason, which sets seasonIndex
 * and rebinds the row. EpisodeAdapter reads currentEpisodes on every bind, so changing seasonIndex
 * and notifying the adapter is enough to switch rows. The play label comes from
 * findResumePosition, which uses the last chapter in prefs and the position that savedPosition
 * finds for it. Playing an episode records the series as recent and opens the player. Watched
 * episodes start over.
 */
package com.lantatix.canales.temas.xuper

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseXuperActivity
import app.core.HostCache
import app.core.LifecycleScopes
import app.core.SimilarSeriesLoader
import app.core.Pair2
import app.core.SeasonPickerAction
import app.core.TitleCleaner3
import app.core.XuperSeriesLoader
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/**
 * Series page of the xuper theme: the common detail page, the season box (a chooser) and the
 * episodes of the season in a row; play resumes where the series was left.
 */
class FichaSerieXuper : BaseXuperActivity() {

    companion object {
        const val ZERO = 0
    }

    @JvmField var seriesId = -1L
    @JvmField var seriesName = ""
    /**
     * Each entry pairs a season label with its episodes, in display order. The list is empty until
     * the series data is loaded, and every reader copes with that.
     */
    @JvmField var seasons: List<Pair<String, List<Episode>>> = emptyList()
    @JvmField var seasonIndex = 0
    @JvmField var episodeIndex = 0
    /**
     * -1 until an episode chip gains focus; it then holds that chip's adapter position.
     */
    @JvmField var selectedEpisode = -1
    lateinit var caps: RecyclerView
    lateinit var seasonBox: TextView
    private lateinit var episodeTitle: TextView
    private lateinit var playButton: TextView
    private lateinit var favButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        seriesId = intent.getLongExtra("series_id", -1L)
        seriesName = intent.getStringExtra("series_name").orEmpty()
        if (seriesId < 0) { finish(); return }
        val root = buildBase(seriesName, intent.getStringExtra("series_poster"))
        setSimilar(300, 84, 122)
        // Play, favourite and the season box all go through SeasonPickerAction with a different
        // integer code.
        playButton = addButton(getString(R.string.dpm_play)) { SeasonPickerAction(this, 0).invoke() }
        addButton(getString(R.string.eo_trailer)) { keyHandler.launch(seriesName) }
        // The favourite state is toggled in prefs before the action runs.
        favButton = addButton("") { prefs.toggleInList("mylist_series", seriesId); SeasonPickerAction(this, 2).invoke() }
        val f = viewFactory
        seasonBox = f.textViewCore("", 15f, Color.WHITE, true, 1).apply {
            isFocusable = true
            isClickable = true
            background = f.stateDrawableVariant()
            setPadding(f.pxValue(14), f.pxValue(6), f.pxValue(14), f.pxValue(6))
            setOnClickListener { SeasonPickerAction(this@FichaSerieXuper, 3).invoke() }
        }
        // -2 is WRAP_CONTENT and -1 below is MATCH_PARENT, so the season box sizes to its text and
        // the chip row spans the column.
        bodyColumn.addView(seasonBox, LinearLayout.LayoutParams(-2, -2).apply { topMargin = f.pxValue(18) })
        caps = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@FichaSerieXuper, RecyclerView.HORIZONTAL, false)
            adapter = EpisodeAdapter()
        }
        bodyColumn.addView(caps, LinearLayout.LayoutParams(-1, -2).apply { topMargin = f.pxValue(10) })
        episodeTitle = f.textViewCore("", 14f, 0xFFB8B8C8.toInt(), false, 2)
        bodyColumn.addView(episodeTitle, LinearLayout.LayoutParams(f.pxValue(760), -2).apply { topMargin = f.pxValue(6) })
        setContentView(root)
        refreshFavoriteLabel()
        // Made visible before the loaders start.
        girando.visibility = android.view.View.VISIBLE
        playButton.requestFocus()
        lifecycleScope.launch { XuperSeriesLoader(this@FichaSerieXuper).load() }
        lifecycleScope.launch { SimilarSeriesLoader(this@FichaSerieXuper, 1, seriesId).load() }
    }

    /**
     * Falls back to the 1-based number when the index has no season, e.g. index 2 on an empty list
     * formats "3".
     */
    fun seasonLabel(index: Int): String = getString(R.string.xp_temporada_fmt, seasons.getOrNull(index)?.first ?: (index + 1).toString())

    /** The seasons, as the chooser lists them. */
    fun getSeasonList(): List<Pair<String, List<Episode>>> = seasons

    /**
     * Out of range or before loading, this gives an empty list, so the adapter shows no chips
     * instead of failing.
     */
    fun currentEpisodes(): List<Episode> = seasons.getOrNull(seasonIndex)?.second.orEmpty()

    /**
     * Does nothing before seasons load. Otherwise it clamps the index, e.g. 5 with three seasons
     * selects index 2. The box label, the chip row, its scroll and the play label are then all
     * refreshed.
     */
    fun selectSeason(index: Int) {
        if (seasons.isEmpty()) return
        seasonIndex = index.coerceIn(0, seasons.size - 1)
        seasonBox.text = seasonLabel(seasonIndex) + "  \u25be"
        caps.adapter?.notifyDataSetChanged()
        caps.scrollToPosition(0)
        refreshPlayLabel()
    }

    /** Season and episode indexes of the last episode watched; (0, 0) when none. */
    fun savedPosition(): Pair<Long, Long> {
        // Matches the stored episode id against each episode id parsed as a Long. The first match,
        // in season order, wins. Ids that are not numbers never match. An id that is stored but
        // not found also gives (0, 0), the same as no history.
        val last = prefs.getLastChapter(seriesId) ?: return 0L to 0L
        seasons.forEachIndexed { s, (_, eps) ->
            val e = eps.indexOfFirst { it.id.toLongOrNull() == last.first }
            if (e >= 0) return s.toLong() to e.toLong()
        }
        return 0L to 0L
    }

    /** The episode to play: the one after the last watched to the end, or the last one left half way. */
    fun findResumePosition(): Pair2<Int, Int> {
        val last = prefs.getLastChapter(seriesId) ?: return Pair2(0, 0)
        val (s, e) = savedPosition().let { it.first.toInt() to it.second.toInt() }
        val eps = seasons.getOrNull(s)?.second.orEmpty()
        return when {
            last.second != true -> Pair2(s, e)
            e + 1 < eps.size -> Pair2(s, e + 1)
            s + 1 < seasons.size -> Pair2(s + 1, 0)
            else -> Pair2(s, e)
        }
    }

    private fun refreshPlayLabel() {
        // With no history or no seasons yet, the label stays plain play and findResumePosition is
        // not called.
        if (prefs.getLastChapter(seriesId) == null || seasons.isEmpty()) { playButton.text = getString(R.string.dpm_play); return }
        val target = findResumePosition()
        // The season index always lies within seasons here, and the episode is shown 1-based:
        // target (0, 2) reads as season label "1"-style first value and episode "3".
        playButton.text = getString(R.string.eo_ver_cap_fmt, seasons[target.first].first, (target.second + 1).toString())
    }

    fun refreshFavoriteLabel() {
        favButton.text = (if (prefs.isSeriesInMyList(seriesId)) "\u2605  " else "\u2606  ") + getString(R.string.xp_favoritos)
    }

    fun showEpisodeTitle(episode: Episode, position: Int) {
        // The cleaned title is used when the episode has one. Otherwise the 1-based position fills
        // the episode format.
        episodeTitle.text = episode.title?.let { TitleCleaner3.cleanTitle(it) } ?: getString(R.string.episode_fmt, position + 1)
    }

    fun focusFirstEpisode() {
        caps.scrollToPosition(0)
        // The view holder may not exist until the next layout, so the focus request is posted to
        // run after it.
        caps.post { caps.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus() }
    }

    /**
     * Blank ids are ignored. Ids that are not numbers still play, with -1 as the id sent to the
     * player.
     */
    fun playEpisode(episode: Episode) {
        if (episode.id.isBlank()) return
        val episodeId = episode.id.toLongOrNull() ?: -1L
        prefs.addRecent("recent_series", seriesId)
        startActivity(Intent(this, LifecycleScopes.playerActivityClass()).apply {
            putExtra("url", HostCache.buildEpisodeUrl(prefs.getUser(), prefs.getPass(), episode.id, episode.ext))
            putExtra("title", episode.title.orEmpty())
            putExtra("id", episodeId)
            putExtra("kind", "episode")
            putExtra("series_id", seriesId)
            // An episode already in the watched set starts from zero. Any other episode resumes.
            putExtra("desde_cero", prefs.getWatchedEpisodes(seriesId).contains(episodeId))
        })
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the chips so new watched states dim, and recomputes the play label after
        // playback. The check skips both when onCreate returned early or nothing has loaded.
        if (::caps.isInitialized && seasons.isNotEmpty()) { caps.adapter?.notifyDataSetChanged(); refreshPlayLabel() }
    }

    /** The episode chips of the season: the number, dimmed once watched. */
    private inner class EpisodeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Counts the episodes of the current seasonIndex at call time.
         */
        override fun getItemCount() = currentEpisodes().size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val f = viewFactory
            val t = f.textViewCore("", 14f, Color.WHITE, false, 1).apply {
                isFocusable = true
                isClickable = true
                gravity = Gravity.CENTER
                background = f.stateDrawableVariant()
                layoutParams = RecyclerView.LayoutParams(f.pxValue(62), f.pxValue(32)).apply { marginEnd = f.pxValue(4) }
            }
            return object : RecyclerView.ViewHolder(t) {}
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val episode = currentEpisodes()[position]
            val t = holder.itemView as TextView
            // The raw number goes through a double, so "3.0" shows as 3. A null or unparsable
            // value shows the 1-based position.
            t.text = (episode.episodeNumRaw?.toString()?.toDoubleOrNull()?.toInt() ?: (position + 1)).toString()
            // Episodes whose id is not a number are never marked watched.
            val watched = episode.id.toLongOrNull()?.let { it in prefs.getWatchedEpisodes(seriesId) } ?: false
            t.alpha = if (watched) 0.55f else 1f
            // Focus alone only updates the title line and selectedEpisode. Only a click plays.
            t.setOnFocusChangeListener { _, has -> if (has) { selectedEpisode = position; showEpisodeTitle(episode, position) } }
            t.setOnClickListener { episodeIndex = position; playEpisode(episode) }
        }
    }
}
