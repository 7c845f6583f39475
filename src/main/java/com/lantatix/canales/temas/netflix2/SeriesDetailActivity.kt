/*
 * Series detail screen: onCreate reads the series id, name and poster from the intent, builds a
 * DetailPanel with a button row and a hidden bottom bar, then starts SeriesDetailLoader6 in
 * lifecycleScope. The bottom bar holds a strip of season tabs above a horizontal episode carousel
 * that shares episodeAdapter. episodes, seasons and noEpisodesMessage keep their empty defaults in
 * this class, so renderSeasons and updatePlayButton give useful results only after they are
 * filled. Saved progress in prefs decides which episode is "next", and that choice drives the play
 * button label, the synopsis, the initial season tab and the initial carousel position.
 */
package com.lantatix.canales.temas.netflix2

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.TrailerEntry
import app.core.SeriesDetailAction2
import app.core.BaseActivity
import app.core.ContentAdapter
import app.core.DetailPanel
import app.core.DpadKeyListener5
import app.core.EpisodeItem
import app.core.EpisodeLookup
import app.core.FocusChangeHandler5
import app.core.FocusChangeListener
import app.core.HostCache
import app.core.Pair2
import app.core.ScrollRunnable
import app.core.SeriesDetailLoader6
import app.core.SeriesDetailKeyListener
import app.core.SettingsStore
import app.core.StringUtils3
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.UiHelpers
import app.core.ViewClickHandler
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import java.util.regex.Pattern

open class SeriesDetailActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
        const val NO_FLAGS = 0
    }
    /**
     * Created first in onCreate, before anything reads it; supplies saved episode positions, the
     * last chapter, list membership and the user and pass put into playback URLs.
     */
    lateinit var prefs: SettingsStore

    /**
     * Built in onCreate; every other method reads or writes its info views, button row, panel or
     * bottomBar.
     */
    lateinit var screen: DetailPanel
    private lateinit var playButton: TextView
    private lateinit var favoriteButton: TextView
    lateinit var trailerButton: TextView
    lateinit var seasonRow: LinearLayout
    private lateinit var episodeCarousel: RecyclerView

/**
 * Backs the carousel; selectSeason is the only place here that replaces its items, always with one
 * season's episodes.
 */
private val episodeAdapter = ContentAdapter(this)

    /**
     * -1 marks a missing id; onCreate finishes the activity when the value is negative.
     */
    var seriesId = -1L
    var seriesName: String = ""
    var posterUrl: String? = null
    @JvmField var episodes: List<EpisodeItem> = emptyList()
    /**
     * first is the season label, which renderSeasons compares with EpisodeItem.season; second is
     * that season's episodes.
     */
    @JvmField var seasons: List<Pair2<String, List<EpisodeItem>>> = emptyList()
    /**
     * Index into seasons, changed only by selectSeason and only for an index that exists.
     */
    @JvmField var selectedSeason = 0
    /**
     * Fallback synopsis text used when there is no next episode, or no saved last chapter, or the
     * episode has no trama.
     */
    var noEpisodesMessage: String = ""
    /** The trailer found for this series, or null; the trailer button shows only when there is one. */
    var unusedHelper: TrailerEntry? = null

    /**
     * While false, onResume does nothing beyond super.onResume.
     */
    @JvmField var refreshOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        prefs = SettingsStore(this)
        seriesId = intent.getLongExtra("series_id", -1L)
        // Calling finish() inside onCreate skips onStart and onResume, so onResume never touches
        // the uninitialized screen or carousel.
        if (seriesId < 0L) { finish(); return }
        seriesName = intent.getStringExtra("series_name") ?: ""
        // A blank poster extra is treated the same as a missing one.
        posterUrl = intent.getStringExtra("series_poster")?.takeIf { !it.isBlank() }

        // --- layout: descripción arriba + selector de temporada y episodios abajo ---
        screen = DetailPanel(this, 1)
        val root = screen.buildLayout()
        // Póster/títulos arriba; la descripción queda limitada a 2 líneas.
        screen.info.setPadding(screen.toPx(48), screen.toPx(24), 0, 0)
        screen.getLogo().layoutParams = screen.getLogo().layoutParams.apply { height = screen.toPx(64) }
        screen.title.textSize = 26f
            (screen.details.layoutParams as LinearLayout.LayoutParams).topMargin = screen.toPx(10)
        (screen.getSubtitle().layoutParams as LinearLayout.LayoutParams).topMargin = screen.toPx(10)
        screen.getSynopsis().maxLines = 2
            screen.getCast().maxLines = 1
            (screen.getCast().layoutParams as LinearLayout.LayoutParams).topMargin = screen.toPx(8)
            (screen.buttons.layoutParams as LinearLayout.LayoutParams).topMargin = screen.toPx(12)

        playButton = screen.createButton("▶   " + getString(R.string.nf_play), SeriesDetailAction2(this, 0))
        // Starts with empty text; updateFavoriteButton fills it later in onCreate.
        favoriteButton = screen.createButton("", SeriesDetailAction2(this, 1))
        screen.buttons.addView(playButton)
        // The number passed to SeriesDetailAction2 does not follow child order: the child order is
        // play, trailer (2), favorite (1), similar (3), episodes (4).
        trailerButton = screen.createButton("▷   " + getString(R.string.nf_trailer), SeriesDetailAction2(this, 2))
        trailerButton.visibility = View.GONE
        screen.buttons.addView(trailerButton)
        screen.buttons.addView(favoriteButton)
        screen.buttons.addView(screen.createButton("▦   " + getString(R.string.nf_similar), SeriesDetailAction2(this, 3)))
        screen.buttons.addView(screen.createButton("▤   Episodios y temporadas", SeriesDetailAction2(this, 4)))
        // These key and focus listeners get the child index, which counts the hidden trailer
        // button, so these indices differ from the action numbers above.
        for (i in 0 until screen.buttons.childCount) screen.buttons.getChildAt(i).setOnKeyListener(SeriesDetailKeyListener(i, this, 0))
        for (i in 0 until screen.buttons.childCount) screen.buttons.getChildAt(i).onFocusChangeListener = FocusChangeHandler5(this, 10)

        // bottom: selector de temporada + episodios en una fila horizontal (carrusel)
        val bottom = LinearLayout(this)
        bottom.orientation = LinearLayout.VERTICAL
        // With clipping off, children of the bottom area may draw outside their bounds.
        bottom.clipChildren = false
        bottom.clipToPadding = false
        bottom.setPadding(0, 0, 0, screen.toPx(12))

        seasonRow = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            isBaselineAligned = false
            setPadding(screen.toPx(34), 0, screen.toPx(34), 0)
        }
        val seasonScroll = HorizontalScrollView(this)
        seasonScroll.isHorizontalScrollBarEnabled = false
        seasonScroll.addView(seasonRow)
        // The season strip has a fixed height of 30 dp and scrolls sideways when the tabs are
        // wider than the screen.
        bottom.addView(seasonScroll, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screen.toPx(30)).apply {
            bottomMargin = screen.toPx(4)
        })

        episodeCarousel = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@SeriesDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = episodeAdapter
            // Without an item animator, the notify calls in onResume and selectSeason redraw items
            // with no change animation.
            itemAnimator = null
            clipToPadding = false
            clipChildren = false
            isHorizontalScrollBarEnabled = false
            setPadding(screen.toPx(48), screen.toPx(6), screen.toPx(48), screen.toPx(6))
        }
        bottom.addView(episodeCarousel, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        screen.bottomBar.addView(bottom, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        // Stays hidden until renderSeasons finds at least one season.
        screen.bottomBar.visibility = View.GONE

        setContentView(root)
        // Only the text shown to loadInfo is normalized; seriesName keeps the raw extra, which
        // getEpisodeSubtitle compares titles against.
        screen.loadInfo(true, seriesId, TitleCleaner3.normalizeTitle(seriesName), posterUrl)
        updateFavoriteButton()
        playButton.requestFocus()
        // Carga la serie en segundo plano.
        lifecycleScope.launch { SeriesDetailLoader6(this@SeriesDetailActivity).load() }
    }

    // Al volver, refresca el botón de reproducir y el progreso de los episodios.
    override fun onResume() {
        super.onResume()
        if (!refreshOnResume) return
        // updatePlayButton rewrites the subtitle and synopsis, so it is skipped while an episode
        // in the carousel holds focus.
        if (!episodeCarousel.hasFocus()) updatePlayButton()
        // Rebinds every current item without replacing the list; when the list is empty the range
        // is empty.
        episodeAdapter.notifyItemRangeChanged(0, episodeAdapter.items.size)
        if (screen.panel.visibility != View.VISIBLE && currentFocus == null) playButton.requestFocus()
    }

    fun updatePlayButton() {
        // getOrNull turns an out-of-range or negative index from EpisodeLookup into null, e.g. any
        // index when episodes is empty.
        val next = EpisodeLookup.findIndex(prefs, seriesId, episodes).let { episodes.getOrNull(it) }
        // With no next episode, the button falls back to plain play, the subtitle is hidden and a
        // blank noEpisodesMessage is replaced by R.string.no_episodes.
        if (next == null) {
            StringUtils3.setPrefixedText(playButton, "▶   ", getString(R.string.nf_play))
            screen.getSubtitle().visibility = View.GONE
            screen.getSynopsis().text =
                if (noEpisodesMessage.isBlank()) getString(R.string.no_episodes) else noEpisodesMessage
            return
        }
        // Any saved position above 0 picks the "continue" string; both strings are formatted with
        // next.season and next.number.
        val resuming = prefs.getEpisodePosition(seriesId, next.episodeId) > 0L
        StringUtils3.setPrefixedText(playButton, "▶   ",
            getString(if (resuming) R.string.nf_continue_ep else R.string.nf_play_ep, next.season, next.number)
        )
        // In this branch noEpisodesMessage is written as it is, even when blank, with no fallback
        // string.
        if (prefs.getLastChapter(seriesId) != null) {
            showEpisodeInfo(next) // título/descripción reales del siguiente episodio
        } else {
            screen.getSubtitle().visibility = View.GONE
            screen.getSynopsis().text = noEpisodesMessage
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only when screen.dismiss() reports it closed something; otherwise
            // the default back handling runs.
            if (screen.dismiss()) return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // ---- tabs de temporada ----

    // Crea una pestaña por temporada y selecciona la del siguiente episodio a ver.
    fun renderSeasons() {
        // Clearing first lets repeated calls rebuild the tabs without duplicating them.
        seasonRow.removeAllViews()
        if (seasons.isEmpty()) return
        // A lone season tab cannot take focus, so D-pad navigation passes over it.
        val focusable = seasons.size > 1
        seasons.forEachIndexed { index, season ->
            val tab = screen.createText(getString(R.string.season_fmt, season.first), 13.5f, 0xFFA3A3A3.toInt(), true)
            tab.gravity = Gravity.CENTER
            tab.isFocusable = focusable
            tab.setPadding(screen.toPx(14), 0, screen.toPx(14), 0)
            // The first matching state wins, so a tab that is both focused and selected uses the
            // focused color; the empty set is the default.
            tab.setTextColor(ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(Color.BLACK, Color.WHITE, 0xFFA3A3A3.toInt())
            ))
            // Only the focused state gets a background; other states have none.
            val background = StateListDrawable()
            background.addState(
                intArrayOf(android.R.attr.state_focused),
                DetailPanel.strokedRoundRect(screen.toPxFloat(15f), Color.WHITE, 0, Color.WHITE)
            )
            tab.background = background
            tab.setOnClickListener(ViewClickHandler(this, 1))
            tab.onFocusChangeListener = FocusChangeListener(index, this, 27)
            tab.setOnKeyListener(SeriesDetailKeyListener(index, this, 1))
            seasonRow.addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        screen.bottomBar.visibility = View.VISIBLE
        val next = episodes.getOrNull(EpisodeLookup.findIndex(prefs, seriesId, episodes))
        // When there is no next episode or its season is not found, indexOfFirst gives -1, which
        // is raised to 0, the first season.
        val seasonIndex = seasons.indexOfFirst { it.first == next?.season }.coerceAtLeast(0)
        selectSeason(seasonIndex)
        // Runs after selectSeason, whose scrollToPosition(0) it overrides; e.g. next episode third
        // in its season gives index 2, while no match gives 0.
        val episodeIndex = seasons[seasonIndex].second
            .indexOfFirst { next != null && it.episodeId == next.episodeId }
            .coerceAtLeast(0)
        (episodeCarousel.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(episodeIndex, 0)
    }

    fun selectSeason(index: Int) {
        // An index with no season returns without changing the selection, the tabs or the adapter.
        val seasonTabs = seasons.getOrNull(index) ?: return
        selectedSeason = index
        // Marks only the matching tab as selected, which switches its text to the selected color.
        for (i in 0 until seasonRow.childCount) seasonRow.getChildAt(i).isSelected = (i == index)

        val seasonEpisodes = seasonTabs.second
        episodeAdapter.items = seasonEpisodes
        // The whole list is replaced, so a full rebind is signalled and the carousel goes back to
        // its first item.
        episodeAdapter.notifyDataSetChanged()
        episodeCarousel.scrollToPosition(0)
    }

    // ---- episodios ----

    fun showEpisodeInfo(episode: EpisodeItem) {
        // Builds "Episode N" from the number, followed by "  ·  " and the cleaned title only when
        // getEpisodeSubtitle returns one.
        StringUtils3.setPrefixedText(screen.getSubtitle(), getString(R.string.nf_episode_n, episode.number),
            getEpisodeSubtitle(episode)?.let { "  ·  $it" } ?: "")
        screen.getSubtitle().visibility = View.VISIBLE
        // A null trama falls back to noEpisodesMessage.
        screen.getSynopsis().text = episode.episode.trama ?: noEpisodesMessage
    }

    // enfoca el primer episodio visible del carrusel
    fun focusFirstEpisode() {
        if (episodeAdapter.items.size == 0) return
        val lm = episodeCarousel.layoutManager as LinearLayoutManager
        // Prefers the first fully visible item, then the first partly visible one, and finally 0
        // when both return -1.
        val firstIndex = lm.findFirstCompletelyVisibleItemPosition().takeIf { it >= 0 }
            ?: lm.findFirstVisibleItemPosition().takeIf { p -> p >= 0 } ?: 0
        val view = lm.findViewByPosition(firstIndex)
        // A null view means the item is not laid out, so the list scrolls there first and
        // ScrollRunnable is posted to run after that layout pass.
        if (view != null) view.requestFocus() else {
            lm.scrollToPositionWithOffset(firstIndex, 0)
            episodeCarousel.post(ScrollRunnable(lm, firstIndex, 1))
        }
    }

    fun playEpisode(episode: EpisodeItem) {
        // An episode with a blank id is ignored and nothing starts.
        if (episode.episode.id.isBlank()) return
        val url = HostCache.buildEpisodeUrl(prefs.user, prefs.pass, episode.episode.id, episode.episode.ext)
        startActivity(Intent(this, VodPlayerActivity::class.java).apply {
            putExtra("url", url)
            putExtra("title", episode.episode.title ?: "")
            // "id" carries episodeId, while the URL is built from episode.episode.id and its ext.
            putExtra("id", episode.episodeId)
            putExtra("kind", "episode")
            putExtra("series_id", seriesId)
        })
    }

    /**
     * Given the order in onCreate, this is the episodes-and-seasons button.
     */
    fun getLastButton(): View = screen.buttons.getChildAt(screen.buttons.childCount - 1)
    /**
     * The prefix is a check mark when the series is in the list and a plus otherwise, in front of
     * the same label.
     */
    fun updateFavoriteButton() { val fav = prefs.isSeriesInMyList(seriesId); StringUtils3.setPrefixedText(favoriteButton, if (fav) "✓   " else "+   ", getString(R.string.nf_my_list)) }

    /**
     * Returns a displayable episode title or null, e.g. "Show S01E02 - The Pilot" gives "The
     * Pilot", while "Show S01E02 Episodio 2" gives null.
     */
    fun getEpisodeSubtitle(episode: EpisodeItem): String? {
        val raw = (episode.episode.title ?: "").trim().toString()
        if (raw.isBlank()) return null
        // Because the leading .* is greedy, everything up to the last SxxEyy marker and an
        // optional -, –, : or . separator is removed.
        val pattern = Pattern.compile(".*[Ss]\\d{1,3}\\s*[Ee]\\d{1,4}\\s*[-–:.]?\\s*")
        val cleaned = pattern.matcher(raw).replaceAll("").trim().toString()
        // Titles that are only a generic word plus a number, in either language, count as having
        // no subtitle.
        if (cleaned.matches("(?i)(episodio|cap[ií]tulo|episode|ep\\.?)\\s*\\d+".toRegex())) return null
        // A result that is blank, or equal to the series name ignoring case, or equal to
        // episode.number is also dropped.
        val valid = cleaned.takeIf { !it.isBlank() && !it.equals(seriesName, ignoreCase = true) && it != episode.number }
        return valid
    }

}
