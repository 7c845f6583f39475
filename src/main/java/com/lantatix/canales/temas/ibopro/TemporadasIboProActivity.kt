/*
 * Seasons and episodes screen for one series. onCreate reads the series extras, exits on a missing
 * id and builds two panes. The left pane holds the back button and seasons list; the right holds
 * the cleaned title, episodes list and a progress bar. It then starts SeasonsLoader. selectSeason
 * switches the episode list shown. findResumeIndex decides which episode gets focus, from
 * pendingEpisode or the saved last chapter. dispatchKeyEvent routes D-pad keys off the back button
 * and restores focus when no shown view holds it.
 */
package com.lantatix.canales.temas.ibopro

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppUiUtils
import app.core.BaseActivity
import app.core.DeferredAction2
import app.core.ItemAdapter6
import app.core.RecyclerFactory
import app.core.SeasonEpisodeBinder3
import app.core.SeasonsLoader
import app.core.SettingsStore
import app.core.TemporadasViewFactory
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewFactory2
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class TemporadasIboProActivity : BaseActivity() {

    lateinit var helper: ViewFactory2
    lateinit var prefs: SettingsStore
    lateinit var backButton: ImageView
    lateinit var seasonsView: RecyclerView
    lateinit var episodesView: RecyclerView
    lateinit var loadingBar: ProgressBar

    @JvmField var seriesId = -1L

    var seriesName = ""

    var posterUrl: String?
    = null
    /**
     * Each pair is a season's string and its episodes; selectedSeason indexes this list.
     */
    var seasons: List<Pair<String, List<Episode>>> = emptyList()
    @JvmField var selectedSeason = 0
    /**
     * When zero or more, this overrides the saved chapter in findResumeIndex.
     */
    @JvmField var pendingEpisode = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        helper = ViewFactory2(this, 7)
        prefs = SettingsStore(this)

        seriesId = intent.getLongExtra("series_id", -1); seriesName = intent.getStringExtra("series_name") ?: ""
        posterUrl = intent.getStringExtra("series_poster")
        // A missing series_id yields -1, so the activity closes before building any views.
        if (seriesId < 0) { finish(); return }

        val root = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL; setBackgroundColor(-16777216)
        }

        val leftPanel = FrameLayout(this).apply {
            setBackgroundColor(-15261657)
        }
        backButton = helper.iconBorder(R.drawable.ip_ic_atras, 40, DeferredAction2(this, 18)).also { btn ->
            leftPanel.addView(btn, FrameLayout.LayoutParams(helper.pxValue(40), helper.pxValue(40), Gravity.TOP or Gravity.START).apply {
                leftMargin = helper.pxValue(29); topMargin = helper.pxValue(30)
            })
        }
        seasonsView = RecyclerFactory.createRecyclerView(this, false).apply {
            setPadding(0, 0, 0, helper.pxValue(20))
        }
        leftPanel.addView(seasonsView, FrameLayout.LayoutParams(helper.fillSize, helper.fillSize).apply {
            topMargin = helper.pxValue(90)
        })
        // Zero base width with weights 29.7 and 70.3 splits the width roughly 30/70 with the right
        // pane.
        root.addView(leftPanel, LinearLayout.LayoutParams(0, helper.fillSize, 29.7f))

        root.addView(helper.dividerView(), LinearLayout.LayoutParams(helper.pxValue(1), helper.fillSize))

        val rightPanel = FrameLayout(this).apply {
            background = ViewFactory2.gradientEpsilon(GradientDrawable.Orientation.TOP_BOTTOM, -15462378, -16777216)
        }
        rightPanel.addView(helper.textViewCore(TitleCleaner3.cleanTitle(seriesName), 19f, -1, false, 1).apply {
            gravity = Gravity.END
        }, FrameLayout.LayoutParams(helper.fillSize, helper.wrapSize, Gravity.TOP).apply {
            topMargin = helper.pxValue(32); rightMargin = helper.pxValue(26); leftMargin = helper.pxValue(26)
        })
        episodesView = RecyclerFactory.createRecyclerView(this, false).apply {
            setPadding(helper.pxValue(27), helper.pxValue(4), helper.pxValue(25), helper.pxValue(30))
        }
        rightPanel.addView(episodesView, FrameLayout.LayoutParams(helper.fillSize, helper.fillSize).apply {
            topMargin = helper.pxValue(78)
        })
        loadingBar = ProgressBar(this).apply {
            indeterminateTintList = ColorStateList.valueOf(-5317)
        }.also { rightPanel.addView(it, FrameLayout.LayoutParams(helper.wrapSize, helper.wrapSize, Gravity.CENTER)) }
        root.addView(rightPanel, LinearLayout.LayoutParams(0, helper.fillSize, 70.3f))

        setContentView(root)
        lifecycleScope.launch { SeasonsLoader(this@TemporadasIboProActivity).load() }
    }

    /**
     * Both the old and new season rows are notified so each redraws its selected state. The
     * episode adapter is created only on the first call and reused through setItems afterwards,
     * then scrolled back to the top.
     */
    fun selectSeason(index: Int) {
        val old = selectedSeason
        selectedSeason = index
        AppUiUtils.notifyItemChangedSafely(seasonsView, old)
        AppUiUtils.notifyItemChangedSafely(seasonsView, index)
        (episodesView.adapter as? ItemAdapter6)?.setItems(currentEpisodes()) ?: run {
            episodesView.adapter = ItemAdapter6(currentEpisodes(), TemporadasViewFactory(this, 1), SeasonEpisodeBinder3(this, 1))
        }
        (episodesView.layoutManager as? LinearLayoutManager)?.scrollToPosition(0)
    }

    /**
     * An out-of-range selectedSeason gives an empty list instead of throwing.
     */
    fun currentEpisodes(): List<Episode> = seasons.getOrNull(selectedSeason)?.second ?: emptyList()

    /**
     * Returns -1 with no episodes, and clamps pendingEpisode to the last index (pending 9 with 5
     * episodes gives 4). Otherwise it matches the saved chapter id numerically against episode
     * ids. A true flag advances one episode unless the match is last: match at 2 of 5 gives 3, at
     * 4 gives 4. No saved chapter or no match gives 0.
     */
    fun findResumeIndex(): Int {
        val episodes = currentEpisodes(); if (episodes.isEmpty()) { return -1 }
        if (pendingEpisode >= 0) { return pendingEpisode.coerceAtMost(episodes.size - 1) }
        val lastChapter = prefs.getLastChapter(seriesId) ?: return 0
        val resumeIndex = episodes.indexOfFirst { it.id.toLongOrNull() == (lastChapter.first as Number).toLong() }.takeIf { it >= 0 }
        return if (resumeIndex != null && lastChapter.second as Boolean && (resumeIndex + 1) < episodes.size) resumeIndex + 1 else resumeIndex ?: 0
    }

    /**
     * Only after seasons exist: rows are redrawn and the resume episode refocused when the screen
     * returns to the foreground.
     */
    override fun onRestart() { super.onRestart(); if (seasons.isNotEmpty()) { episodesView.adapter?.notifyDataSetChanged(); RecyclerFactory.focusPosition(episodesView, findResumeIndex()) } }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Back is consumed on both down and up, but finish runs only on up.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) finish(); return true
        }
        // From the back button, left and up are swallowed. Right jumps to the resume episode and
        // down to the first season row.
        if (event.action == KeyEvent.ACTION_DOWN && currentFocus === backButton) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP -> return true
                KeyEvent.KEYCODE_DPAD_RIGHT -> { RecyclerFactory.focusPosition(episodesView, findResumeIndex()); return true }
                KeyEvent.KEYCODE_DPAD_DOWN -> { RecyclerFactory.focusPosition(seasonsView, DEFAULT_INDEX); return true }
            }
        }
        // Any key down while nothing shown holds focus is spent restoring it: the back button if
        // no seasons are loaded, else the selected season row.
        if (event.action == KeyEvent.ACTION_DOWN && (currentFocus == null || currentFocus?.isShown != true)) {
            if (seasons.isEmpty()) {
                backButton.requestFocus()
            } else {
                RecyclerFactory.focusPosition(seasonsView, selectedSeason)
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /** The views of an episode row, kept in its tag. */
    class VCap(@JvmField val poster: ImageView, @JvmField val progressBar: ProgressBar, @JvmField val numberView: TextView,
               @JvmField val titleView: TextView, @JvmField val metaView: TextView, @JvmField val plotView: TextView)

    /**
     * Season row focused by D-pad down from the back button.
     */
    companion object { const val DEFAULT_INDEX = 0 }
}
