/*
 * Shows one series' detail screen: a title, a poster, an info text, a trailer button, and an
 * episode list with a loading spinner over it. onCreate reads the series id and name from the
 * intent and builds the whole view tree in code. Only then does it launch loadSeries in the
 * lifecycle scope, so every lateinit view already exists. The episodes list and currentIndex
 * decide which row the list scrolls to. When no index is set, findCurrentIndex falls back to the
 * last chapter saved in SettingsStore.
 */
package com.lantatix.canales.temas.miarea

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHelpers
import app.core.loadSeries
import app.core.MainDialogs
import app.core.Pair2
import coil.request.ImageRequest
import app.core.SettingsStore
import app.core.SwitchAction
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewFactory2
import app.core.BaseActivity
import app.core.ActivityTaskRunner
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R
import kotlin.coroutines.Continuation
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FichaSerieMiarea : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }
    lateinit var ui: ViewFactory2
    lateinit var prefs: SettingsStore
    lateinit var poster: ImageView
    lateinit var infoText: TextView
    lateinit var trailerButton: TextView
    lateinit var episodeList: RecyclerView
    lateinit var loadingBar: ProgressBar
    @JvmField val helper = ActivityTaskRunner(this, true)

    /**
     * -1 means no series; onCreate finishes the activity when the extra is missing or negative.
     */
    @JvmField var seriesId = -1L
    @JvmField var seriesName = ""
    var episodes: List<Pair2<Any?, Any?>> = emptyList()
    /**
     * -1 means no episode has been picked yet, so findCurrentIndex falls back to the saved
     * chapter.
     */
    @JvmField var currentIndex = -1

    /**
     * The saved chapter is a pair of an episode id (a Number) and a Boolean flag. Each episode's
     * string id is parsed to Long before comparing, so ids that do not parse never match. If
     * nothing is saved, or the saved id is not in the list, the result is row 0.
     */
    fun findCurrentIndex(): Int {
        if (currentIndex >= 0) return currentIndex
        val last = prefs.getLastChapter(seriesId) ?: return 0
        var index = -1
        for (i in episodes.indices) {
            // The casts assume every pair's second is an Episode and the saved first is a Number;
            // anything else throws ClassCastException.
            if ((episodes[i].second as Episode).id.toLongOrNull() == (last.first as Number).toLong()) { index = i; break }
        }
        // When the saved flag is set, move on to the following episode if there is one
        return if (index >= 0) {
            // Example: ids "10","11","12" with a saved (11, true) give index 1, then 2. A saved
            // (12, true) stays at 2 because there is no next row.
            if (last.second as Boolean && index + 1 < episodes.size) index + 1 else index
        } else {
            0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in place when the window is set up.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        ui = ViewFactory2(this, 10)
        prefs = SettingsStore(this)

        seriesId = intent.getLongExtra("series_id", -1)
        seriesName = intent.getStringExtra("series_name") ?: ""
        // Returning here skips building views and loading, which all need a valid id.
        if (seriesId < 0) { finish(); return }

        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            background = ui.gradientAngle(135, 0, 0, 0, intArrayOf(-16115664, -15849657, -15387297))
        }

        root.addView(ui.textViewCore(
            TitleCleaner3.normalizeTitle(seriesName),
            20f, 0xFFFFFFFF.toInt(), true, 1
        ).apply { setPadding(ui.px(16), ui.px(16), ui.px(16), ui.px(16)) })

        val topSection = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(ui.px(16), 0, ui.px(16), ui.px(10))
        }

        poster = ImageView(this).apply {
            background = ui.drawableColored(false, -15586998, 10, 1, -14398861)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val posterExtra = intent.getStringExtra("series_poster")
        // A blank extra counts as absent. The placeholder and error drawables are the same, so a
        // missing or failed poster looks like the loading state.
        val posterUrl = if (posterExtra == null || posterExtra.isBlank()) null else posterExtra
        val imageLoader = coil.Coil.imageLoader(poster.context)
        val request = ImageRequest.Builder(poster.context)
        request.data(posterUrl)
        request.target(poster)
        request.crossfade(true)
        request.placeholder(R.drawable.ma_ic_poster)
        request.error(R.drawable.ma_ic_poster)
        imageLoader.enqueue(request.build())
        topSection.addView(poster, LinearLayout.LayoutParams(ui.px(84), ui.px(126)))

        val infoCol = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        infoText = ui.textViewCore("", 13f, -2037520, false, 5)
        infoCol.addView(infoText, LinearLayout.LayoutParams(ui.fillSize, ui.wrapSize))

        trailerButton = ViewFactory2.textButtonNoPadding(ui, getString(R.string.ma_trailer),
            ui.stateDrawableGrads(
                ui.drawableColored(true, -13994059, 0, 4, -16412982),
                ui.drawableColored(true, -14922115, 0, 1, -13733976),
                null
            ),
            14f, 8, 16, SwitchAction(this, 6), 0)
        infoCol.addView(trailerButton, LinearLayout.LayoutParams(ui.wrapSize, ui.wrapSize).apply { topMargin = ui.px(8) })

        topSection.addView(infoCol, LinearLayout.LayoutParams(ui.fillSize, ui.wrapSize).apply { marginStart = ui.px(12) })
        root.addView(topSection, LinearLayout.LayoutParams(ui.fillSize, ui.wrapSize))

        val listFrame = FrameLayout(this)
        episodeList = AppHelpers.createVerticalRecyclerView(this).apply {
            setPadding(ui.px(16), 0, ui.px(16), ui.px(16))
        }
        listFrame.addView(episodeList, FrameLayout.LayoutParams(ui.fillSize, ui.fillSize))

        loadingBar = ProgressBar(this)
        listFrame.addView(loadingBar, FrameLayout.LayoutParams(ui.wrapSize, ui.wrapSize, Gravity.CENTER))

        // Zero height with weight 1 lets the list frame fill whatever vertical space the title and
        // top section leave.
        root.addView(listFrame, LinearLayout.LayoutParams(ui.fillSize, 0, 1f))

        setContentView(root)

        val activity = this
        // This runs after setContentView, so loadSeries sees initialised views. The lifecycle
        // scope cancels it when the activity is destroyed.
        activity.lifecycleScope.launch { activity.loadSeries() }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // DPAD down on the trailer button is consumed here and scrolls the list to its first row
        // instead of running the default focus search.
        if (event.action == KeyEvent.ACTION_DOWN &&
            event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
            currentFocus === trailerButton
        ) {
            AppHelpers.scrollToPosition(episodeList, 0)
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onResume() {
        super.onResume()
        // Before episodes arrive this is skipped. Afterwards every resume redraws the rows and
        // scrolls to findCurrentIndex, which can land past the saved episode when its flag is set.
        if (episodes.isNotEmpty()) {
            episodeList.adapter?.notifyDataSetChanged()
            AppHelpers.scrollToPosition(episodeList, findCurrentIndex())
        }
    }
}
