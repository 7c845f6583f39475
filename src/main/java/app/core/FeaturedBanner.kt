/*
 * Builds and runs a home-screen hero banner that cycles through up to ten movies and series, with
 * a row of section cards below it. refreshData loads the catalog in a coroutine and puts items
 * with saved playback progress ahead of plain catalog entries. It then hands the first item to
 * showItem, which binds the title, play label and progress bar. showItem then fills genres,
 * duration, year, rating and backdrop from detailCache or from loadMovieInfo and loadSeriesInfo.
 * While the screen is shown, a self-reposting Runnable on the main-thread handler moves to the
 * next page every eight seconds, and onKey routes D-pad focus among the arrows, the play button
 * and the cards. rebuildCards recreates the cards whenever the profile access signature changes,
 * and puts focus back on the previously focused card by its key.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import coil.load
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.SeriesInfoDetail
import com.lantatix.canales.model.VodInfoDetail
import com.lantatix.canales.model.VodStream
import com.ziontv.tv.R
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class FeaturedBanner(home: HomeActivity) : BaseScreen(home) {
    /**
     * Holds one movie or one series. When both are null, as in the placeholder item bound for an
     * empty list, cacheKey is empty and backdropUrl is null. If both were set, the movie would win
     * because each when checks it first.
     */
    data class BannerItem(
            val movie: VodStream? = null,
            val series: Series? = null,
            val isResume: Boolean = false
    ) {
        /**
         * The kind prefix keeps a movie and a series with the same id apart, both in detailCache
         * and in the distinctBy dedupe in refreshData. For example, vodId 42 gives "movie_42" and
         * seriesId 42 gives "series_42".
         */
        fun cacheKey(): String {
            return when {
                movie != null -> "movie_${movie.vodId}"
                series != null -> "series_${series.seriesId}"
                else -> ""
            }
        }

        /**
         * Uses the poster for a movie and the cover for a series. Only spaces are rewritten to
         * %20; every other character is passed through as it is.
         */
        fun backdropUrl(): String? {
            return when {
                movie != null -> movie.poster?.replace(" ", "%20")
                series != null -> series.cover?.replace(" ", "%20")
                else -> null
            }
        }
    }

    /**
     * minutes is the total runtime and is zero when unknown, which is always the case for series.
     * A blank year or rating hides the matching view in bindDetails. A blank backdrop makes
     * bindDetails fall back to the item's own poster or cover URL.
     */
    data class DetailInfo(
            val genres: List<String>,
            val minutes: Int,
            val year: String,
            val rating: String,
            val backdrop: String
    )

    @JvmField val metrics = ViewFactory2(home, 12)
    val cacheStore = SettingsStore(home)
    private val accessManager = ProfileRepository(home)
    /**
     * Within this class only updateRunnable is posted here, so onHide clearing every callback and
     * message on this handler stops the page rotation.
     */
    val handler = Handler(Looper.getMainLooper())

    private lateinit var backdrop: ImageView
    private lateinit var badgeText: TextView
    private lateinit var titleText: TextView
    private lateinit var dotsRow: LinearLayout
    private lateinit var resumeRow: LinearLayout
    lateinit var playButton: TextView
    private lateinit var progressBar: View
    private lateinit var ratingText: TextView
    private lateinit var remainingText: TextView
    private lateinit var genresText: TextView
    private lateinit var dataRow: LinearLayout
    private lateinit var durationText: TextView
    private lateinit var yearText: TextView
    private lateinit var cardRow: LinearLayout
    private var prevButton: TextView? = null
    private var nextButton: FrameLayout? = null

    /**
     * focusables and focusKeys are parallel lists that rebuildCards fills together: index i in
     * both belongs to the same card. The keys are the TabEntry titles and are used to find the
     * same card again after a rebuild.
     */
    private val focusables = ArrayList<View>()
    private val focusKeys = ArrayList<String>()
    /**
     * Access signature recorded by the last rebuildCards. onShow and onResume compare it with
     * currentSignature to decide whether the cards must be rebuilt.
     */
    private var lastSignature = ""
    var items = emptyList<BannerItem>()
    var currentPage = 0
    /**
     * Keyed by BannerItem.cacheKey. This class never clears it, so details fetched once are reused
     * across refreshes and page changes.
     */
    val detailCache = HashMap<String, DetailInfo>()
    /**
     * The card that was focused when the user moved up out of the card row. It is used only while
     * focusables still contains it, because a rebuild replaces every card view.
     */
    @JvmField var lastCardFocus: View? = null
    /**
     * Guard that keeps refreshData from starting a second load while one is running.
     */
    private var loading = false

    /**
     * The layout is built once, on the first getDefaultView call. The lateinit views are assigned
     * only inside this block, so the view must exist before refreshData, showItem or rebuildCards
     * touch them.
     */
    private val lazyView =
            lazy {
                val outerLayout = metrics.verticalLayout()
                outerLayout.setPadding(0, metrics.pxValue(36), 0, metrics.pxValue(14))

                val bannerFrame = FrameLayout(home)
                backdrop = ImageView(home)
                backdrop.scaleType = ImageView.ScaleType.CENTER_CROP
                // FrameLayout draws its children in the order they were added, so the backdrop
                // goes first and the two gradients and the text column are drawn over it.
                bannerFrame.addView(backdrop, -1, -1)
                val leftGradient =
                        View(home)
                                .apply {
                                    background =
                                            GradientDrawable(
                                                            GradientDrawable.Orientation
                                                                    .LEFT_RIGHT,
                                                            intArrayOf(
                                                                    BuildFlags.colorOf(home, R.color.cr_hero_left),
                                                                    BuildFlags.colorOf(home, R.color.cr_hero_center),
                                                                    BuildFlags.colorOf(home, R.color.cr_hero_right)
                                                            )
                                                    )
                                                    .apply { gradientType = GradientDrawable.LINEAR_GRADIENT }
                                }
                bannerFrame.addView(leftGradient, -1, -1)
                val bottomGradient =
                        View(home)
                                .apply {
                                    background =
                                            GradientDrawable(
                                                            GradientDrawable.Orientation
                                                                    .BOTTOM_TOP,
                                                            intArrayOf(
                                                                    BuildFlags.colorOf(home, R.color.cr_hero_bottom),
                                                                    BuildFlags.colorOf(home, R.color.cr_hero_top)
                                                            )
                                                    )
                                                    .apply { gradientType = GradientDrawable.LINEAR_GRADIENT }
                                }
                bannerFrame.addView(bottomGradient, -1, -1)
                // Text column stacked top to bottom: badge, title, dots, resume row, genres, data
                // row, then play button. It is pinned to the bottom-start corner of the banner at
                // a fixed size.
                val bottomLayout = metrics.verticalLayout()
                bottomLayout.setPadding(
                        metrics.pxValue(48),
                        metrics.pxValue(18),
                        metrics.pxValue(160),
                        metrics.pxValue(20)
                )
                badgeText =
                        metrics.textViewCore(
                                home.getString(R.string.cr_destacado),
                                10.0f,
                                BuildFlags.colorOf(home, R.color.cr_tag_text),
                                true,
                                3
                        )
                badgeText.background =
                        metrics.shapeDrawableGrey(
                                BuildFlags.colorOf(home, R.color.cr_tag_bg),
                                0,
                                metrics.pxValue(4),
                                0,
                                false
                        )
                badgeText.setPadding(
                        metrics.pxValue(10),
                        metrics.pxValue(5),
                        metrics.pxValue(10),
                        metrics.pxValue(5)
                )
                bottomLayout.addView(
                        badgeText,
                        LinearLayout.LayoutParams(metrics.wrapSize, metrics.wrapSize)
                )
                titleText =
                        metrics.textViewCore(
                                "",
                                32.0f,
                                BuildFlags.colorOf(home, R.color.cr_texto),
                                true,
                                1
                        )
                bottomLayout.addView(
                        titleText,
                        LinearLayout.LayoutParams(metrics.wrapSize, metrics.wrapSize).apply {
                            topMargin = metrics.pxValue(8)
                        }
                )
                dotsRow = metrics.horizontalLayout()
                dotsRow.setPadding(0, metrics.pxValue(6), 0, 0)
                bottomLayout.addView(
                        dotsRow,
                        LinearLayout.LayoutParams(metrics.wrapSize, metrics.wrapSize)
                )
                resumeRow = metrics.horizontalLayout()
                resumeRow.gravity = 16
                resumeRow.setPadding(0, metrics.pxValue(8), 0, 0)
                // Progress bar built from a track and a fill. progressBar starts at width zero
                // with no weight, and bindProgress sets its width. The weighted empty view after
                // it takes up the rest of the track.
                val progressTrack =
                        LinearLayout(home).apply {
                            orientation = 0
                            background =
                                    metrics.shapeDrawableGrey(
                                            BuildFlags.colorOf(home, R.color.cr_progreso_track),
                                            0,
                                            metrics.pxValue(3),
                                            0,
                                            false
                                    )
                        }
                progressBar =
                        View(home)
                                .apply {
                                    background =
                                            metrics.shapeDrawableGrey(
                                                    BuildFlags.colorOf(home, R.color.cr_progreso_fill),
                                                    0,
                                                    metrics.pxValue(3),
                                                    0,
                                                    false
                                            )
                                }
                progressTrack.addView(progressBar, LinearLayout.LayoutParams(0, -1))
                progressTrack.addView(View(home), LinearLayout.LayoutParams(0, -1, 2.0f))
                resumeRow.addView(
                        progressTrack,
                        LinearLayout.LayoutParams(metrics.pxValue(180), metrics.pxValue(3))
                )
                // Shows the saved playback position text that bindProgress writes; it stays empty
                // for series.
                remainingText = metrics.textViewCore("", 10.0f, -4207353, false, 1)
                val remainingParams = LinearLayout.LayoutParams(metrics.wrapSize, metrics.wrapSize)
                remainingParams.marginStart = metrics.pxValue(12)
                resumeRow.addView(remainingText, remainingParams)
                bottomLayout.addView(
                        resumeRow,
                        LinearLayout.LayoutParams(metrics.wrapSize, metrics.wrapSize).apply {
                            topMargin = metrics.pxValue(10)
                        }
                )

                genresText = metrics.textViewCore("", 11.0f, -8487298, false, 1)
                bottomLayout.addView(
                        genresText,
                        LinearLayout.LayoutParams(metrics.wrapSize, metrics.wrapSize).apply {
                            topMargin = metrics.pxValue(8)
                        }
                )

                // Child order matters: 0 is durationText, 1 a spacer, 2 yearText, 3 a spacer and 4
                // ratingText. bindDetails reaches children 0 and 2 by index, so inserting a view
                // ahead of them changes which views it hides.
                dataRow = metrics.horizontalLayout()
                dataRow.gravity = 16
                dataRow.setPadding(0, metrics.pxValue(4), 0, 0)
                durationText = metrics.textViewCore("", 10.0f, BuildFlags.colorOf(home, R.color.cr_tag_text), true, 1)
                durationText.paint.isFakeBoldText = true
                dataRow.addView(durationText, LinearLayout.LayoutParams(metrics.wrapSize, metrics.wrapSize))
                dataRow.addView(View(home), LinearLayout.LayoutParams(metrics.pxValue(12), 1))
                yearText = metrics.textViewCore("", 10.0f, -5655594, true, 1)
                yearText.paint.isFakeBoldText = true
                dataRow.addView(yearText, LinearLayout.LayoutParams(metrics.wrapSize, metrics.wrapSize))
                dataRow.addView(View(home), LinearLayout.LayoutParams(metrics.pxValue(12), 1))
                // Starts hidden with a placeholder text. bindDetails replaces the text and shows
                // the view only when the rating is not blank.
                ratingText = metrics.textViewCore("10.0", 12.0f, BuildFlags.colorOf(home, R.color.cr_tag_text), true, 1)
                ratingText.paint.isFakeBoldText = true
                ratingText.visibility = View.GONE
                dataRow.addView(ratingText, LinearLayout.LayoutParams(metrics.wrapSize, metrics.wrapSize))

                bottomLayout.addView(
                        dataRow,
                        LinearLayout.LayoutParams(metrics.wrapSize, metrics.wrapSize).apply {
                            topMargin = metrics.pxValue(10)
                        }
                )

                playButton =
                        metrics.textViewCore(
                                "",
                                11.5f,
                                BuildFlags.colorOf(home, R.color.cr_play_text),
                                true,
                                1
                        )
                playButton.background =
                        metrics.shapeDrawableGrey(
                                BuildFlags.colorOf(home, R.color.cr_play_bg),
                                0,
                                metrics.pxValue(4),
                                0,
                                false
                        )
                playButton.setPadding(
                        metrics.pxValue(24),
                        metrics.pxValue(12),
                        metrics.pxValue(24),
                        metrics.pxValue(12)
                )
                // Stays hidden until showItem binds an item. refreshData hides it again when the
                // list is empty, and onKey checks isShown before moving focus here.
                playButton.visibility = View.GONE
                val playParams = LinearLayout.LayoutParams(metrics.wrapSize, metrics.wrapSize)
                playParams.marginStart = metrics.pxValue(2)
                bottomLayout.addView(playButton, playParams)
                bannerFrame.addView(
                        bottomLayout,
                        FrameLayout.LayoutParams(metrics.millimeterSize(200), metrics.millimeterSize(98)).apply {
                            gravity = Gravity.START or Gravity.BOTTOM
                        }
                )

                // Clicking steps back and wraps around: on page 0 of 10, (0 - 1 + 10) % 10 gives
                // page 9. With zero or one item, clicks do nothing.
                val prev = metrics.textViewCore("\u2039", 18.0f, -1, true, 1)
                prev.gravity = Gravity.CENTER
                prev.isFocusable = true
                prev.setOnClickListener {
                    if (items.size > 1) {
                        showItem((currentPage - 1 + items.size) % items.size)
                    }
                }
                prevButton = prev
                val prevParams = FrameLayout.LayoutParams(metrics.wrapSize, metrics.wrapSize)
                prevParams.topMargin = metrics.millimeterSize(114)
                prevParams.gravity = Gravity.TOP or Gravity.START
                prevParams.leftMargin = metrics.pxValue(14)
                bannerFrame.addView(prev, prevParams)

                // Forward arrow; the click wraps from the last page to the first, so with 10 items
                // (9 + 1) % 10 gives page 0.
                val next = FrameLayout(home)
                next.isFocusable = true
                next.addView(
                        metrics.iconView(android.R.drawable.ic_media_next, -1),
                        FrameLayout.LayoutParams(metrics.pxValue(24), metrics.pxValue(24), Gravity.CENTER)
                )
                next.setOnClickListener {
                    if (items.size > 1) {
                        showItem((currentPage + 1) % items.size)
                    }
                }
                nextButton = next
                val nextParams =
                        FrameLayout.LayoutParams(metrics.wrapSize, metrics.wrapSize).apply {
                            topMargin = metrics.millimeterSize(114)
                            gravity = Gravity.TOP or Gravity.END
                            rightMargin = metrics.pxValue(14)
                        }
                bannerFrame.addView(next, nextParams)

                outerLayout.addView(
                        bannerFrame,
                        LinearLayout.LayoutParams(metrics.wrapSize, metrics.millimeterSize(437)).apply {
                            marginStart = metrics.pxValue(4)
                            marginEnd = metrics.pxValue(4)
                        }
                )

                // The section cards sit in a horizontally scrolling row with faded edges, so a row
                // wider than the screen can be scrolled.
                val cardScroll =
                        HorizontalScrollView(home).apply {
                            isHorizontalFadingEdgeEnabled = true
                            setFadingEdgeLength(metrics.pxValue(12))
                        }
                cardRow = metrics.horizontalLayout()
                cardRow.setPadding(
                        metrics.pxValue(2),
                        metrics.pxValue(2),
                        metrics.pxValue(2),
                        metrics.pxValue(2)
                )
                cardScroll.addView(cardRow)
                outerLayout.addView(
                        cardScroll,
                        LinearLayout.LayoutParams(metrics.wrapSize, metrics.wrapSize).apply {
                            marginStart = metrics.pxValue(12)
                            marginEnd = metrics.pxValue(12)
                            topMargin = metrics.pxValue(6)
                        }
                )

                outerLayout
            }
    /**
     * Reposts itself every time it runs, even with zero or one item, so the chain keeps going
     * until onHide removes it. It only changes the page when there is more than one item.
     */
    private val updateRunnable =
            object : Runnable {
                override fun run() {
                    if (items.size > 1) {
                        showItem((currentPage + 1) % items.size)
                    }
                    handler.postDelayed(this, 8000L)
                }
            }

    override fun getDefaultView(): View = lazyView.value

    override fun onEnter() {
        refreshData()
    }

    /**
     * Rebuilds the cards first if access changed. The removeCallbacks before postDelayed keeps
     * repeated onShow calls from starting a second chain, which would double the paging speed.
     */
    override fun onShow() {
        if (lastSignature != currentSignature()) {
            rebuildCards()
        }
        handler.removeCallbacks(updateRunnable)
        handler.postDelayed(updateRunnable, 8000L)
        refreshData()
    }

    /**
     * Stops the rotation. onResume does not restart it; only onShow does.
     */
    override fun onHide() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Same card check and refresh as onShow, but the rotation timer is left as it is.
     */
    override fun onResume() {
        if (lastSignature != currentSignature()) {
            rebuildCards()
        }
        refreshData()
    }

    /**
     * For the adultos and parental keys, the shared cached catalog is dropped before refreshing.
     * Any other key only triggers a refresh.
     */
    override fun onSettingsChanged(keys: List<String>) {
        if (keys.contains("adultos") || keys.contains("parental")) {
            StreamCatalogLoader.cachedCatalog = null
        }
        refreshData()
    }

    override fun onDataChanged() {
        refreshData()
    }

    /**
     * Returns the first section card, or null while no cards have been built.
     */
    override fun getInitialFocus(): View? {
        return focusables.firstOrNull()
    }

    override fun onKey(event: KeyEvent): Boolean {
        // Back is consumed on both actions, and the exit dialog
        // opens only on UP.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP)
                DialogFactory.STYLE_CONFIRM.showStyledExitDialog(home) { home.finish() }
            return true
        }
        // Everything below handles only ACTION_DOWN; other actions return false and are left to
        // the system.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        val currentFocus = home.currentFocus
        // Target for upward moves from the play button or the cards: the back arrow if it is
        // shown, otherwise the forward arrow, otherwise null. With null, the up key is consumed
        // and focus does not move.
        val backToPlayView =
                if (prevButton?.isShown == true) prevButton
                else if (nextButton?.isShown == true) nextButton else null
        val playView = prevButton
        val infoView = nextButton
        val keyCode = event.keyCode
        // playView is the back arrow and infoView is the forward arrow. Left on the back arrow
        // jumps to the forward arrow, and right on the forward arrow jumps back, so horizontal
        // moves wrap between the two arrows.
        if (currentFocus != null && infoView != null) {
            if (currentFocus === playView && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && infoView.isShown) {
                infoView.requestFocus()
                return true
            }
            if (currentFocus === infoView && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && playView != null && playView.isShown
            ) {
                playView.requestFocus()
                return true
            }
        }
        val cardFocusables = focusables
        // On either arrow, up and the remaining left and right presses are consumed so focus stays
        // put. Down goes to the play button if it is shown, otherwise to the remembered card or
        // the first card.
        if (currentFocus != null && (currentFocus === prevButton || currentFocus === nextButton)) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> return true
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (playButton.isShown) {
                        playButton.requestFocus()
                    } else {
                        val targetFocus =
                                lastCardFocus?.takeIf(cardFocusables::contains)
                                        ?: cardFocusables.firstOrNull()
                        targetFocus?.requestFocus()
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> return true
            }
        }
        // On the play button, left and right change the page with the same wrap arithmetic as the
        // arrows instead of moving focus. Down returns to the card row.
        if (currentFocus != null && currentFocus === playButton) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    backToPlayView?.requestFocus()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    val focusTarget =
                            lastCardFocus?.takeIf(cardFocusables::contains)
                                    ?: cardFocusables.firstOrNull()
                    focusTarget?.requestFocus()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (items.size > 1) showItem((currentPage - 1 + items.size) % items.size)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (items.size > 1) showItem((currentPage + 1) % items.size)
                    return true
                }
            }
        }
        // Card row: up records the card in lastCardFocus before leaving. Left is consumed only at
        // index 0 and right only at the last index, so focus cannot leave the row sideways; in
        // between, false lets the system move focus. With 4 cards, right on index 3 is consumed,
        // while right on index 1 passes through.
        val index = cardFocusables.indexOf(currentFocus)
        if (index >= 0) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    lastCardFocus = currentFocus
                    if (playButton.isShown) playButton.requestFocus()
                    else backToPlayView?.requestFocus()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> return true
                KeyEvent.KEYCODE_DPAD_LEFT -> return index == 0
                KeyEvent.KEYCODE_DPAD_RIGHT -> return index == cardFocusables.size - 1
            }
        }
        // Focus on any other visible view is left to the system. If focus is null or on a hidden
        // view, the first card is focused and the key consumed; with no cards, the key is consumed
        // and nothing moves.
        if (currentFocus != null && currentFocus.isShown) {
            return false
        }
        cardFocusables.firstOrNull()?.requestFocus()
        return true
    }

    /**
     * Runs on the activity's lifecycleScope. A call made while a load is running is dropped, not
     * queued. The finally block clears loading even when the coroutine is cancelled or throws.
     */
    private fun refreshData() {
        if (loading) {
            return
        }
        loading = true
        home.lifecycleScope.launch {
            try {
                val movies = ArrayList<VodStream>()
                val series = ArrayList<Series>()
                // With a blank user nothing is fetched, both lists stay empty and the empty branch
                // below runs. runCatching swallows a failed fetch and leaves only that list empty.
                if (cacheStore.getUser().isNotBlank()) {
                    if (accessManager.isEnabled("pelis")) {
                        runCatching { ApiRepository.getVodStreams(cacheStore.getUser(), cacheStore.getPass()) }.getOrNull()?.let { movies.addAll(it) }
                    }
                    if (accessManager.isEnabled("series")) {
                        runCatching { ApiRepository.getSeries(cacheStore.getUser(), cacheStore.getPass()) }.getOrNull()?.let { series.addAll(it) }
                    }
                }
                // A movie counts as resumable once its saved position is at least 60000 ms, which
                // is one minute. A series counts once its saved progress is above zero.
                val movieResumes = movies
                        .filter { cacheStore.getMoviePosition(it.vodId) >= 60000L }
                        .map { BannerItem(movie = it, isResume = true) }
                val seriesResumes = series
                        .filter { cacheStore.getSeriesProgress(it.seriesId) > 0f }
                        .map { BannerItem(series = it, isResume = true) }
                // Order is movie resumes, then series resumes, then the full catalog. distinctBy
                // keeps the first occurrence of each cacheKey, so a resumable title stays as its
                // resume entry and its plain catalog duplicate is dropped. take(10) then caps the
                // list; for example, 3 resumable movies plus a large catalog give those 3 followed
                // by the first 7 other catalog titles.
                val catalogItems = movies.map { BannerItem(movie = it) } + series.map { BannerItem(series = it) }
                items = (movieResumes + seriesResumes + catalogItems).distinctBy { it.cacheKey() }.take(10)
                rebuildDots()
                // With no items, everything is cleared. The blank placeholder details hide genres,
                // duration, year and rating and set the default badge. The backdrop tag is also
                // cleared so a later item with the same URL loads its image again.
                if (items.isNotEmpty()) showItem(0) else {
                    titleText.text = ""
                    playButton.visibility = View.GONE
                    resumeRow.visibility = View.GONE
                    bindDetails(BannerItem(), DetailInfo(emptyList(), 0, "", "", ""))
                    backdrop.tag = null
                    backdrop.setImageDrawable(null)
                }
            } finally {
                loading = false
            }
        }
    }

    /**
     * Joins key=enabled for every profile key into one string, such as "pelis=trueseries=false".
     * Any change in access yields a different string, which is what triggers rebuildCards.
     */
    private fun currentSignature(): String {
        return ProfileRepository.keys.joinToString(separator = "", transform = { item ->
                        val value = accessManager.isEnabled(item)
                        "$item=$value"
        })
    }

    /**
     * Adds one dot per item. The dots have no background until showItem paints them, so showItem
     * must run after this for them to appear.
     */
    private fun rebuildDots() {
        dotsRow.removeAllViews()
        for (i in items.indices) {
            val dot = View(home)
            val params = LinearLayout.LayoutParams(metrics.pxValue(6), metrics.pxValue(6))
            params.marginEnd = metrics.pxValue(6)
            dotsRow.addView(dot, params)
        }
    }

    /**
     * Records the new signature first, then remembers the key of the focused card (null if focus
     * is elsewhere) before the views and both parallel lists are cleared.
     */
    private fun rebuildCards() {
        lastSignature = currentSignature()
        val currentKeys = focusKeys
        val currentViews = focusables
        val currentKey = currentViews.indexOfFirst{ it == home.currentFocus }.takeIf { it >= 0 }?.let{ currentKeys.getOrNull(it) }
        cardRow.removeAllViews()
        currentViews.clear()
        currentKeys.clear()
        val cards = mutableListOf<TabEntry>()
        // Each TabEntry gives a key, an icon, a label resource and an action that selects a home
        // tab. Section cards appear only for enabled sections, and the config card is always
        // appended last.
        if (accessManager.isEnabled("pelis")) cards.add(TabEntry("pelis", R.drawable.cr_ic_pelis, R.string.cr_peliculas) { home.selectTab(1, true) })
        if (accessManager.isEnabled("series")) cards.add(TabEntry("series", R.drawable.cr_ic_series, R.string.cr_series) { home.selectTab(2, true) })
        if (accessManager.isEnabled("tv")) cards.add(TabEntry("tv", R.drawable.cr_ic_tv, R.string.cr_canales_tv) { home.selectTab(3, true) })
        if (accessManager.isEnabled("radio")) cards.add(TabEntry("radio", R.drawable.cr_ic_radio, R.string.cr_radio) { home.selectTab(4, true) })
        if (accessManager.isEnabled("docus")) cards.add(TabEntry("docus", R.drawable.cr_ic_docus, R.string.cr_documentales) { home.selectTab(5, true) })
        if (accessManager.isEnabled("deportes")) cards.add(TabEntry("deportes", R.drawable.cr_ic_copa, R.string.cr_deportes) { home.selectTab(6, true) })
        cards.add(TabEntry("config", R.drawable.cr_ic_config, R.string.cr_configuracion) { home.selectTab(7, true) })
        for (data in cards) {
            val card = LinearLayout(home)
            card.orientation = 1
            card.gravity = 1
            card.isFocusable = true
            card.isClickable = true
            card.clipChildren = false
            card.setOnClickListener { data.action() }
            val frame = FrameLayout(home)
            frame.background = SlantedBorderDrawable(
                    -15785136,
                    10.0f * metrics.density,
                    false, 1.5f * metrics.density,
                    -14005101, 4
            )
            val iconRes = data.iconRes
            val colorA = BuildFlags.colorOf(home, R.color.cr_icono_a)
            val colorB = BuildFlags.colorOf(home, R.color.cr_icono_b)
            val iconSize = metrics.pxValue(60)
            val icon: ImageView
            // With equal theme colors there is no gradient to draw, so a plainly tinted icon is
            // used.
            if (colorA == colorB) {
                icon = metrics.iconView(iconRes, colorA)
            } else {
                // Paint the white icon with a horizontal gradient between the two theme colors
                val drawable = metrics.context.getDrawable(iconRes)?.mutate()
                if (drawable != null) {
                    // The bitmap is drawn at pxValue(60) and then shown in a 30-unit slot in the
                    // frame, where the ImageView scales it down.
                    val bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    drawable.setBounds(0, 0, iconSize, iconSize)
                    // The icon is first drawn in a single white color. The SRC_IN rectangle then
                    // keeps the gradient only where icon pixels exist, using their alpha, so the
                    // color runs left to right across the icon's shape.
                    drawable.setTint(-1)
                    drawable.draw(canvas)
                    val paint = Paint()
                    val size = iconSize.toFloat()
                    paint.shader = LinearGradient(0.0f, 0.0f, size, 0.0f, colorA, colorB, Shader.TileMode.CLAMP)
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    canvas.drawRect(0.0f, 0.0f, size, size, paint)
                    icon = ImageView(metrics.context)
                    icon.setImageBitmap(bitmap)
                    icon.isFocusable = false
                } else {
                    icon = metrics.iconView(iconRes, colorA)
                }
            }
            frame.addView(icon, FrameLayout.LayoutParams(metrics.pxValue(30), metrics.pxValue(30), 17))
            card.addView(frame, LinearLayout.LayoutParams(metrics.pxValue(112), metrics.pxValue(60)))

            val label =
                    metrics.textViewCore(
                            home.getString(data.position),
                            11.5f,
                            -1,
                            true,
                            1
                    )
            label.gravity = 17
            label.background = SlantedBorderDrawable(-16734739, 5.0f * metrics.density, false, 0.0f, 0, 28)

            val labelParams = LinearLayout.LayoutParams(metrics.pxValue(104), metrics.pxValue(21))
            labelParams.topMargin = metrics.pxValue(4)
            card.addView(label, labelParams)

                    // Copies card focus into the selected state of the frame and the label, so
                    // their backgrounds can follow focus.
                    card.setOnFocusChangeListener { _, hasFocus ->
                        frame.isSelected = hasFocus
                        label.isSelected = hasFocus
                    }
            val cardParams = LinearLayout.LayoutParams(metrics.cardSize, metrics.cardSize)
            cardParams.marginStart = metrics.pxValue(4)
            cardParams.marginEnd = metrics.pxValue(4)
            cardRow.addView(card, cardParams)
            // Both lists are added to at the same time, which keeps the index pairing that onKey
            // and the focus restore depend on.
            currentViews.add(card)
            currentKeys.add(data.title)
        }
        // Uses the card whose key matches the previously focused one, otherwise the first card.
        // requestFocus is posted so that it runs on a later main-loop pass, after the new views
        // have been added.
        val restoredView =
                currentKeys.indexOf(currentKey).takeIf { it >= 0 }?.let( currentViews::getOrNull) ?: currentViews.firstOrNull() ?: return
        restoredView.post { restoredView.requestFocus() }
    }

    /**
     * An index outside the list returns without changing anything. currentPage is updated before
     * the asynchronous lookup below, which compares against it.
     */
    fun showItem(index: Int) {
        val item = items.getOrNull(index) ?: return
        currentPage = index
        // Repaints every dot: the dot at index gets one color and all the others another.
        for (i in 0 until dotsRow.childCount) {
            dotsRow.getChildAt(i).background =
                    metrics.shapeDrawableGrey(
                            if (i == index) {
                                -1
                            } else {
                                -1996488705
                            },
                            0, 0, 0, true
                    )
        }
        val name = item.movie?.name ?: item.series?.name ?: ""
        titleText.text = TitleCleaner3.cleanTitle(name)
        // A resume item gets the continue label and any other item the play label; the play symbol
        // is put in front of it.
        val label =
            home.getString(
                if (item.isResume) R.string.cr_continuar
                else R.string.cr_reproducir)
        StringUtils3.setPrefixedText(playButton, "\u25B6  ", label)
        playButton.visibility = View.VISIBLE
        bindProgress(item)
        val cacheKey = item.cacheKey()
        // A cache hit binds at once with no request. On a miss, blank placeholder details are
        // bound first so genres and year from the previous item don't linger, and the item's own
        // poster or cover starts loading.
        detailCache[cacheKey]?.let { bindDetails(item, it) }
            ?: run {
                bindDetails(item, DetailInfo(emptyList(), 0, "", "", ""))
                // The tag holds the URL last loaded into the backdrop, so an unchanged URL is not
                // loaded again.
                if (backdrop.tag != item.backdropUrl()) {
                    backdrop.tag = item.backdropUrl()
                    backdrop.load(item.backdropUrl())
                }
                home.lifecycleScope.launch {
                    val details =
                        item.movie?.let { loadMovieInfo(it) }
                            ?: item.series?.let { loadSeriesInfo(it) }
                            ?: DetailInfo(emptyList(), 0, "", "", "")
                    detailCache[cacheKey] = details
                    // The lookup can finish after the user has paged away. Its details are still
                    // cached, but they are bound only if the same item is still showing.
                    if (currentPage == index && items.getOrNull(index)?.cacheKey() == cacheKey) {
                        bindDetails(item, details)
                    }
                }
            }
    }

    /**
     * Badge priority: a resume item always gets the keep-watching badge. Otherwise a year equal to
     * the current Calendar year gets the premiere badge. Otherwise a genre containing "Famil" or
     * "Anima", ignoring case (for example "Family" or "Animation"), gets the family badge, and
     * anything else gets the default badge.
     */
    fun bindDetails(item: BannerItem, details: DetailInfo) {
        val year = details.year
        val badge = when {
            item.isResume -> R.string.cr_seguir_viendo
            year == Calendar.getInstance().get(1).toString() -> R.string.cr_estreno
            details.genres.any(
                    { it.contains("Famil", ignoreCase = true) ||
                                it.contains("Anima", ignoreCase = true)
                    }
            ) -> R.string.cr_familiar
            else -> R.string.cr_destacado
        }
        badgeText.text = home.getString(badge)
        genresText.text =
            details.genres.joinToString(" - ")
        genresText.visibility = if (details.genres.isEmpty()) View.GONE else View.VISIBLE
        val minutes = details.minutes
        // For example, 135 minutes gives "2h 15min" and 45 gives "0h 45min". Zero or less gives an
        // empty text, and the view is hidden.
        durationText.text = if (minutes > 0) "${minutes / 60}h ${minutes % 60}min" else ""
        yearText.text = year
        
        // Children 0 and 2 are durationText and yearText themselves, so these lines set those
        // views' visibility. The spacers at 1 and 3 stay visible.
        dataRow.getChildAt(0).visibility = if (minutes > 0) View.VISIBLE else View.GONE
        durationText.visibility = dataRow.getChildAt(0).visibility
        
        dataRow.getChildAt(2).visibility = if (!year.isBlank()) View.VISIBLE else View.GONE
        yearText.visibility = dataRow.getChildAt(2).visibility
        
        ratingText.text = details.rating
        ratingText.visibility = if (details.rating.isBlank()) View.GONE else View.VISIBLE

        // Prefers the backdrop from the details and falls back to the item's poster or cover. If
        // both are blank, the current image stays.
        val backdropUrl = details.backdrop.ifBlank { item.backdropUrl() ?: "" }

        if (backdropUrl.isNotBlank() && backdrop.tag != backdropUrl) {
            backdrop.tag = backdropUrl
            backdrop.load(backdropUrl)
        }
    }

    /**
     * Non-resume items hide the whole row. For resume items, the movie's progress fraction or the
     * series' progress is used, or 0 if neither exists.
     */
    private fun bindProgress(item: BannerItem) {
        if (!item.isResume) {
            resumeRow.visibility = View.GONE
            return
        }
        val progress =
            item.movie?.let { cacheStore.getMovieProgressFraction(it.vodId) }
                ?: item.series?.let { cacheStore.getSeriesProgress(it.seriesId) } ?: 0f
        resumeRow.visibility = View.VISIBLE
        val progressParams = progressBar.layoutParams
        val fullWidth = metrics.pxValue(180).toFloat()
        // Clamping keeps a sliver visible and caps overflow: 0.01 is drawn as 3% of the track, 0.5
        // as half, and 1.4 as the full track.
        val normalizedProgress = progress.coerceIn(0.03f, 1.0f)
        progressParams.width = (normalizedProgress * fullWidth).toInt()
        progressBar.layoutParams = progressParams
        // Converts the movie's saved position to whole minutes: 7,500,000 ms gives 125, shown as
        // "2h 05min". Series have no position here, so they get 0 and an empty text.
        val totalMinutes = ((item.movie?.let { cacheStore.getMoviePosition(it.vodId) } ?: 0L) / 60000L).toInt()
        val remaining = if (totalMinutes > 0) {
            val hours = totalMinutes / 60
            val mins = totalMinutes % 60
            home.getString(R.string.cr_vas_por, "${hours}h " + String.format("%02d", mins) + "min")
        } else {
            ""
        }
        remainingText.text = remaining
    }

    // Server data first; missing fields are completed from the TMDB lookup
    suspend fun loadMovieInfo(vod: VodStream): DetailInfo {
        // Cancellation is rethrown so the coroutine still stops; any other failure leaves details
        // null, and every field below then falls back.
        val details: VodInfoDetail? = try {
            ApiRepository.getVodInfo(cacheStore.getUser(), cacheStore.getPass(), vod.vodId).info
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // Splits the server genre string on commas, slashes, middle dots and pipes, then drops
        // blank pieces: "Drama / Crime" gives Drama and Crime.
        val genres = details?.genre.orEmpty().split(",", "/", "\u00b7", "|").map { it.trim() }.filter { it.isNotBlank() }
        // "1:45" gives 105 and "1:45:00" also gives 105, because only the first two parts count.
        // "95" gives 95. Parts that are not numbers are skipped, and a missing duration gives 0.
        val minutes = details?.duration?.split(":")?.mapNotNull { it.trim().toIntOrNull() }?.let {
            if ( it.size >= 2) it[0] * 60 + it[1] else it.firstOrNull() ?: 0
        } ?: 0
        // Uses the first four characters of the release date only if they are all digits,
        // otherwise a year pulled from the title, otherwise blank.
        val year = details?.releaseDate?.take(4)
                ?.takeIf { it.length == 4 && it.all(Char::isDigit) }
                .orEmpty()
                .ifBlank { TitleCleaner3.extractYear(vod.name)?.toString().orEmpty() }
        val backdrop = details?.backdrop.orEmpty()
        // When the server supplies all four fields, the external lookup is skipped. The rating
        // then stays blank, because only the lookup provides one.
        if (genres.isNotEmpty() && minutes != 0 && backdrop.isNotBlank() && year.isNotBlank()) {
            return DetailInfo(genres.take(3), minutes, year, "", backdrop)
        }
        // Lookup by media kind, tmdbId (which may be null), name and year. A failure yields a
        // default MediaExtras, so the result falls back to its values.
        val data = try {
            MediaHelper.loadMediaDetails("movie", details?.tmdbId, vod.name, year)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            MediaExtras()
        }
        // Server values win and the lookup only fills the blanks. The rating always comes from the
        // lookup, and genres are capped at three.
        return DetailInfo((genres.ifEmpty { data.genres }).take(3), if (minutes == 0) data.runtime else minutes, year.ifBlank { data.releaseYear }, data.ageRating, backdrop.ifBlank { data.background })
    }

    /**
     * Same flow as loadMovieInfo, except that minutes is always 0 (so duration stays hidden for
     * series) and the early return needs only genres, backdrop and year.
     */
    suspend fun loadSeriesInfo(series: Series): DetailInfo {
        val details: SeriesInfoDetail? = try {
            ApiRepository.getSeriesInfo(cacheStore.getUser(), cacheStore.getPass(), series.seriesId).info
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        val genres = details?.genre.orEmpty().split(",", "/", "\u00b7", "|").map { it.trim() }.filter { it.isNotBlank() }
        val year = details?.releaseDate?.take(4)
                ?.takeIf { it.length == 4 && it.all(Char::isDigit) }
                .orEmpty()
                .ifBlank { TitleCleaner3.extractYear(series.name)?.toString().orEmpty() }
        // backdropPath is a list; the first non-blank entry is used, or blank if there is none.
        val backdrop = details?.backdropPath?.firstOrNull { it.isNotBlank() }.orEmpty()
        if (genres.isNotEmpty() && backdrop.isNotBlank() && year.isNotBlank()) {
            return DetailInfo(genres.take(3), 0, year, "", backdrop)
        }
        val data = try {
            MediaHelper.loadMediaDetails("tv", details?.tmdbId, series.name, year)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            MediaExtras()
        }
        // Merges the same way as for movies: server genres, year and backdrop win, and the lookup
        // fills blanks and supplies the rating.
        return DetailInfo((genres.ifEmpty { data.genres }).take(3), 0, year.ifBlank { data.releaseYear }, data.ageRating, backdrop.ifBlank { data.background })
    }
}
