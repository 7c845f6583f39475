/*
 * Shows one series: reads its id, name and poster from the launching intent, builds a screen with
 * two buttons, episodeRow and chapterRow, then starts SeriesInfoLoader2 in lifecycleScope.
 * episodes holds one pair per group, and selectedIndex chooses which pair's list chapterRow shows
 * through currentEpisodes. selectSeason moves that choice and rebinds chapterRow, and
 * findCurrentPosition picks the episode to scroll to from a pinned position or saved progress. The
 * favorite label is read from prefs and rewritten by updateFavoriteLabel.
 */
package com.lantatix.canales.temas.master

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ActivityTaskRunner
import app.core.AdapterDefaults
import app.core.DetailBaseActivity
import app.core.FavoriteToggle
import app.core.ItemAdapter9
import app.core.MediaHelpers
import app.core.LidomUtils
import app.core.SeriesInfoLoader2
import app.core.SeriesDetailViewBuilder
import app.core.EpisodeSeasonBinder
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.ViewFactory2
import app.core.StringUtils3
import coil.load
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R
import kotlinx.coroutines.launch

class FichaSerieMaster : DetailBaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    lateinit var favoriteButton: TextView

    lateinit var episodeRow: RecyclerView

    lateinit var chapterRow: RecyclerView

    lateinit var loadingSpinner: ProgressBar

    /**
     * Index into episodes, not the pair's Int value; when out of range, currentEpisodes gives an
     * empty list.
     */
    @JvmField var selectedIndex = 0

    @JvmField val contentHelper = ActivityTaskRunner(this, true)
    @JvmField var seriesId = -1L
    @JvmField var seriesName: String = ""

    var episodes: List<Pair<Int, List<Episode>>> = emptyList()

    /**
     * When 0 or more, it overrides saved progress in findCurrentPosition.
     */
    @JvmField var pinnedPosition = -1

    fun showSeasons() {
        // Items are the list indices rather than the pairs' Int values, so three pairs give [0, 1,
        // 2].
        episodeRow.adapter = ItemAdapter9(
            episodes.indices.toList(),
            SeriesDetailViewBuilder(this, 0),
            EpisodeSeasonBinder(this, 0),
            AdapterDefaults.DEFAULT
        )
    }

    /**
     * Creates chapterRow's adapter on first use and reuses it afterwards; episodeRow is scrolled
     * to the new index either way.
     */
    fun selectSeason(index: Int, focusEpisodes: Boolean) {
        selectedIndex = index
        val adapter = chapterRow.adapter as? ItemAdapter9
        if (adapter == null) {
            chapterRow.adapter = ItemAdapter9(
                currentEpisodes(),
                SeriesDetailViewBuilder(this, 1),
                EpisodeSeasonBinder(this, 1),
                AdapterDefaults.DEFAULT
            )
        } else {
            adapter.items = currentEpisodes()
            // The whole list is replaced, so a full refresh is used.
            adapter.notifyDataSetChanged()
        }
        (episodeRow.layoutManager as? LinearLayoutManager)?.scrollToPosition(index)
        if (focusEpisodes) {
            // selectedIndex was already set above, so the position is worked out against the new
            // group's episodes.
            MediaHelpers.scrollToPositionSafely(chapterRow, findCurrentPosition(), 10)
        }
    }

    /**
     * From a button in buttonRow, UP is swallowed, and DOWN jumps to episodeRow at selectedIndex;
     * DOWN is swallowed even before any episodes are loaded.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            val focused = currentFocus
            if (focused != null) {
                if (focused.parent === buttonRow) {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> return true

                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            if (episodes.isNotEmpty()) {
                                MediaHelpers.scrollToPositionSafely(episodeRow, selectedIndex, 10)
                            }
                            return true
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun currentEpisodes(): List<Episode> {
        return episodes.getOrNull(selectedIndex)?.let { pair ->
            pair.let { episodeList ->
                episodeList.second
            }
        } ?: emptyList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        // scale and prefs are set first because the layout code and updateFavoriteLabel below read
        // them.
        scale = ViewFactory2(this, 9)
        prefs = SettingsStore(this)
        seriesId = intent.getLongExtra("series_id", -1L)
        val name = intent.getStringExtra("series_name")
        seriesName = name ?: ""
        val poster = intent.getStringExtra("series_poster")
        
        // A missing extra reads as -1, so the screen closes before any view is built.
        if (seriesId < 0) {
            finish()
            return
        }
        
        buildDetailView(3, seriesName, poster)
        
        addButton(getString(R.string.mt_trailer), FavoriteToggle(this, 0))
        // Starts with empty text; updateFavoriteLabel fills it further down.
        favoriteButton = addButton("", FavoriteToggle(this, 1))
        
        episodeRow = LidomUtils.createRecyclerView(this, true)
        episodeRow.setPadding(0, 0, scale.pxValue(40), 0)
        
        // episodeRow spans top 282 to 322 in scale units, and chapterRow starts just below it at
        // 326.
        root.addView(episodeRow, FrameLayout.LayoutParams(
            scale.fillSize,
            scale.pxValue(40),
            Gravity.START or Gravity.TOP
        ).apply {
            leftMargin = scale.pxValue(236)
            topMargin = scale.pxValue(282)
        })
        
        chapterRow = LidomUtils.createRecyclerView(this)
        chapterRow.setPadding(0, scale.pxValue(2), 0, scale.pxValue(30))
        
        root.addView(chapterRow, FrameLayout.LayoutParams(scale.fillSize, scale.fillSize).apply {
            leftMargin = scale.pxValue(236)
            rightMargin = scale.pxValue(40)
            topMargin = scale.pxValue(326)
        })
        
        loadingSpinner = ProgressBar(this).apply {
            indeterminateTintList = ColorStateList.valueOf(-1172443)
        }
        
        root.addView(loadingSpinner, FrameLayout.LayoutParams(
            scale.wrapSize,
            scale.wrapSize,
            17
        ).apply {
            topMargin = scale.pxValue(140)
        })
        
        setContentView(root)
        
        // A blank poster URL is treated like a missing one and nothing is loaded.
        poster?.let { url ->
            var imageUrl: String? = if (url.isBlank()) null else url
            imageUrl?.let {
                artwork.load(it)
            }
        }
        
        updateFavoriteLabel()
        
        // Started last, once every view it may touch exists.
        lifecycleScope.launch(block = SeriesInfoLoader2(this, null))
    }

    override fun onResume() {
        super.onResume()
        // Saved progress may have changed while away, so rows are rebound and the view scrolls
        // again.
        if (episodes.isNotEmpty()) {
            chapterRow.adapter?.notifyDataSetChanged()
            MediaHelpers.scrollToPositionSafely(chapterRow, findCurrentPosition(), 10)
        }
    }

    // Pinned position if set, else the last watched episode (or the next one once it was finished).
    fun findCurrentPosition(): Int {
        // With 5 episodes, a pin of 7 clamps to 4; an empty list makes maxPos -1, which is
        // returned.
        if (pinnedPosition >= 0) {
            val maxPos = currentEpisodes().size - 1
            return if (pinnedPosition > maxPos) maxPos else pinnedPosition
        }
        
        // A null result from prefs gives 0.
        return prefs.getLastChapter(seriesId)?.let { lastChapter ->
            val (lastChapterId, isFinished) = lastChapter
            val episodes = currentEpisodes()
            // IDs are parsed to Long, so a non-numeric id never matches.
            var foundIndex = episodes.indexOfFirst { ep ->
                ep.id.toLongOrNull() == lastChapterId
            }
            
            // A finished episode moves on to the next one if it exists: finished at 2 of 5 gives
            // 3, and finished at 4 of 5 stays at 4.
            if (foundIndex >= 0 && isFinished as Boolean && foundIndex + 1 < episodes.size) {
                foundIndex++
            }
            
            // If no episode matched, the result is -1, which becomes 0.
            foundIndex.coerceAtLeast(0)
        } ?: 0
    }

    /**
     * The label text depends on the current my-list state and always has the heart prefix.
     */
    fun updateFavoriteLabel() {
        StringUtils3.setPrefixedText(
            favoriteButton,
            "♥  ",
            getString(
                if (prefs.isSeriesInMyList(seriesId)) R.string.mt_quitar_favorito
                else R.string.mt_agregar_favorito
            )
        )
    }
}
