/*
 * Runs the home screen: a hero area that shows one catalog entry, a row list, a rail of buttons
 * built by createRow, and a clock and date. Content arrives through loadContent, which launches
 * LobbyCatalogLoader2, and through loadFeatured, which picks the current program of a live
 * channel; both end in showItem. showItem fills the hero at once from the entry, then binds richer
 * details from detailCache or from buildDetailState, which stores them under itemKey. handleKey
 * moves D-pad focus between the sections named by classifyFocus. Three tasks on mainHandler are
 * posted on resume and removed on exit, and most views are lateinit, so they must be assigned
 * before keys or data arrive.
 */
package app.core

import coil.dispose
import coil.Coil
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.SeriesInfo
import com.lantatix.canales.model.SeriesInfoDetail
import com.lantatix.canales.model.VodInfo
import com.lantatix.canales.model.VodInfoDetail
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFeaturedScreen(home: HomeActivity) : BaseScreen(home) {
    @JvmField val uiFactory = ViewFactory2(home, 2)
    @JvmField val settings = SettingsStore(home)
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The root view is built only on the first getRootView call, and the result of invoking
     * HomeScreenAction2(this, 9) must be a View or the cast throws.
     */
    val rootViewLazy = lazy { HomeScreenAction2(this, 9).invoke() as View }
    /**
     * Rail buttons in the order createRow added them, used to chain left and right focus and by
     * classifyFocus to detect the rail.
     */
    @JvmField val railButtons = ArrayList<View>()
    /**
     * Its size bounds the index that moveFocusToRow focuses, and an empty list makes that method
     * report failure.
     */
    @JvmField var items: List<SelectableItem> = emptyList()
    /**
     * Order of the entries behind the dots; updateDots finds the shown entry here by identity, not
     * by equality.
     */
    @JvmField var itemSnapshot: List<CatalogEntry> = emptyList()
    /**
     * Details per itemKey, so an entry shown again is bound without another lookup.
     */
    val detailCache = HashMap<String, MediaInfo>()
    val refreshTask = PeriodicRefreshTask(this, 1)
    val autoAdvanceTask = DelayedRunnable2(this, 0)
    val scrollTask = DelayedRunnable2(this, 1)

    lateinit var backgroundView: PosterView
    lateinit var clockView: TextView
    lateinit var dateView: TextView
    lateinit var tagView: TextView
    lateinit var updateButton: TextView
    /**
     * Nullable: handleKey and findVisibleAction treat null as an absent top action.
     */
    @JvmField var updateFallbackView: FrameLayout? = null
    lateinit var tagLabelView: TextView
    lateinit var logoView: ImageView
    lateinit var titleView: TextView
    lateinit var ratingBox: LinearLayout
    lateinit var metaView: TextView
    lateinit var synopsisView: TextView
    lateinit var watchButton: TextView
    lateinit var infoButton: TextView
    lateinit var dotsLayout: LinearLayout
    lateinit var castView: TextView
    lateinit var rowsView: RecyclerView
    lateinit var genreView: TextView
    lateinit var fallbackView: View
    lateinit var durationView: TextView
    lateinit var sourceView: TextView
    lateinit var subtitleView: TextView
    /**
     * When set, both getFocusTarget and focusDefault use it instead of fallbackView.
     */
    @JvmField var preferredFocus: View? = null

    var rowFocusIndex = 0
    @JvmField var autoAdvanceEnabled = false
    @JvmField var pageCount = 0
    /**
     * Compared by identity in showItem, updateDots and the detail coroutine, so an equal but
     * different instance counts as a new item.
     */
    @JvmField var currentItem: CatalogEntry? = null
    /**
     * Cancelled before each uncached detail fetch so only the latest item's fetch runs.
     */
    var detailJob: Job? = null
    var reloadJob: Job? = null
    var pendingJob: Job? = null
    @JvmField var cardAdapter: SelectableItem? = null

    override fun getRootView(): View = rootViewLazy.value
    /**
     * Returns null while fallbackView is unassigned, instead of throwing on the uninitialized
     * lateinit.
     */
    override fun getFocusTarget(): View? = preferredFocus ?: if (::fallbackView.isInitialized) fallbackView else null

    /**
     * D-pad keys are only intercepted to stop focus at section edges or to jump between sections;
     * anything returning false is left to the platform's focus search.
     */
    override fun handleKey(event: KeyEvent): Boolean {
        val currentFocus = home.currentFocus
        if (event.action == KeyEvent.ACTION_DOWN) {
            val hidden = updateButton
            val shown = updateFallbackView
            // Left from updateButton moves to the fallback view, and right from the fallback view
            // moves back, but only to a target that is currently shown.
            if (currentFocus != null && shown != null) {
                if (currentFocus === hidden && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && shown.isShown) {
                    shown.requestFocus()
                    return true
                }
                if (currentFocus === shown && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && hidden.isShown) {
                    hidden.requestFocus()
                    return true
                }
            }
        }
        // Back is consumed on both down and up, but acts only on up: outside the rail it returns
        // focus to the default view, on the rail it opens the exit dialog.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) if (classifyFocus(currentFocus) != FocusSection.BARRA) focusDefault() else DialogFactory.STYLE_DEFAULT.showStyledExitDialog(home, HomeScreenAction2(this, 8))
            return true
        }
        // All later handling reacts to key down only; other key-up events pass through.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        // With no focus or a hidden focused view, the first press just restores default focus and
        // is consumed.
        if (currentFocus == null || !currentFocus.isShown) {
            focusDefault()
            return true
        }
        val section = classifyFocus(currentFocus)
        when (event.keyCode) {
            // Up stays put in the top section, goes from hero buttons to the top action, from the
            // row to the hero, and from the rail to the row, or to the hero when the row is empty.
            KeyEvent.KEYCODE_DPAD_UP -> when (section) {
                FocusSection.ARRIBA -> return true
                FocusSection.PORTADA -> {
                    findVisibleAction()?.requestFocus(); return true
                }

                FocusSection.FILA -> {
                    focusActionButton(); return true
                }

                FocusSection.BARRA -> {
                    if (!moveFocusToRow()) focusActionButton(); return true
                }

                else -> Unit
            }

            // Down from the top goes to the watch button only when an item is shown; the row and
            // rail both return to the default view.
            KeyEvent.KEYCODE_DPAD_DOWN -> when (section) {
                FocusSection.ARRIBA -> {
                    if (currentItem != null) watchButton.requestFocus() else focusDefault(); return true
                }

                FocusSection.PORTADA -> {
                    if (!moveFocusToRow()) focusDefault(); return true
                }

                FocusSection.FILA, FocusSection.BARRA -> {
                    focusDefault(); return true
                }

                else -> Unit
            }

            // Left is blocked only at the leftmost hero button and the first row position;
            // elsewhere false lets the platform move focus.
            KeyEvent.KEYCODE_DPAD_LEFT -> when (section) {
                FocusSection.ARRIBA -> return true
                FocusSection.PORTADA -> {
                    if (currentFocus === watchButton) return true
                }

                FocusSection.FILA -> {
                    // The non-null assertion holds because classifyFocus returns FILA only when
                    // findContainingItemView found a container.
                    val itemView = rowsView.findContainingItemView(currentFocus)!!
                    if (rowsView.getChildAdapterPosition(itemView) == 0) return true
                }

                else -> Unit
            }

            // Right is blocked in the top section and at the info button, the rightmost hero
            // button.
            KeyEvent.KEYCODE_DPAD_RIGHT -> when (section) {
                FocusSection.ARRIBA -> return true
                FocusSection.PORTADA -> {
                    if (currentFocus === infoButton) return true
                }

                else -> Unit
            }
        }
        // Unhandled keys and sections fall through to default focus navigation.
        return false
    }

    fun focusDefault() {
        (preferredFocus ?: fallbackView).requestFocus()
    }

    fun moveFocusToRow(): Boolean {
        // False lets callers pick another target when there is no row content.
        if (items.isEmpty()) return false
        // The remembered index is clamped to the list: rowFocusIndex 7 with 5 items focuses
        // position 4.
        RecyclerFactory.focusPosition(rowsView, rowFocusIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0)), 10)
        return true
    }

    fun focusActionButton() {
        (if (currentItem != null) watchButton else findVisibleAction() ?: return).requestFocus()
    }

    override fun onEnter() {
        loadContent(); loadFeatured()
    }

    override fun onResumeScreen() {
        // Removing first keeps a single refresh queued when resume runs repeatedly; the post runs
        // it as soon as possible.
        mainHandler.removeCallbacks(refreshTask); mainHandler.post(refreshTask); scheduleAutoAdvance()
    }

    override fun onExit() {
        // Stops all three handler tasks and the backdrop animation so none run after the screen is
        // left.
        mainHandler.removeCallbacks(refreshTask); mainHandler.removeCallbacks(autoAdvanceTask); mainHandler.removeCallbacks(
            scrollTask
        ); backgroundView.animate().cancel()
    }

    override fun onRefreshScreen() {
        loadContent(); loadFeatured()
    }

    /**
     * Clears the shared live snapshot and EPG cache, then reloads both the row and the featured
     * item.
     */
    override fun onDataChanged(m3u: List<*>) {
        LiveCatalog.cachedLiveSnapshot = null
        EpgCache.cache = null
        loadContent(); loadFeatured()
    }

    /**
     * Same cache reset as onDataChanged, but only the row is reloaded, not the featured item.
     */
    override fun onLeaveScreen() {
        LiveCatalog.cachedLiveSnapshot = null
        EpgCache.cache = null
        loadContent()
    }

    fun loadContent() {
        // Cancelling the previous load keeps two loads from filling the row at the same time.
        reloadJob?.cancel()
        // LobbyCatalogLoader2 fills the row (followed titles, then new ones), shows the first
        // title and loads the backdrops of the featured ones.
        reloadJob = home.lifecycleScope.launch {
            LobbyCatalogLoader2(this@HomeFeaturedScreen).load()
        }
    }

    fun createChip(
        label: String,
        horizontalPadding: Int,
        focusColor: Int,
        strokeColor: Int,
        action: () -> Unit
    ): TextView {
        val focused: GradientDrawable = uiFactory.shapeDrawableOval(-678365, 4)
        // A stroke is drawn only for a non-zero stroke colour, so 0 means an unbordered chip.
        val strokeWidth = if (strokeColor != 0) 1 else 0
        val background: StateListDrawable = uiFactory.stateDrawableGrads(
            focused,
            uiFactory.shapeDrawableOval(focusColor, 4, strokeWidth, strokeColor),
            null
        )
        val textView = uiFactory.textWithBackground(
            label,
            background,
            13f,
            ViewFactory2.colorStateFromOne(uiFactory, -16509394, -1),
            horizontalPadding,
            0,
            18,
            action
        )
        // Focusing a chip stops the pending auto-advance, as on HomeScreen3's hero buttons.
        textView.onFocusChangeListener = ValueConsumer2(1.06f, { focused: Boolean -> if (focused) mainHandler.removeCallbacks(autoAdvanceTask) }, 1)
        return textView
    }

    /**
     * A repeat of the same instance returns early; otherwise the hero is first filled from the
     * entry alone and the synopsis cleared, then details follow from the cache or a coroutine.
     */
    fun showItem(content: CatalogEntry, continuing: Boolean) {
        if (currentItem === content) return
        currentItem = content
        tagLabelView.setText(
            if (continuing) R.string.xca_seguir
            else if (content.type == 1) R.string.xca_serie_nueva else R.string.xca_nuevo
        )
        tagLabelView.visibility = View.VISIBLE
        watchButton.visibility = View.VISIBLE
        infoButton.visibility = View.VISIBLE
        // Disposing the Coil request keeps a logo of the previous item from landing after the new
        // one is shown.
        logoView.dispose()
        logoView.setImageDrawable(null)
        logoView.visibility = View.GONE
        titleView.text = TitleCleaner3.cleanTitle(content.name)
        titleView.visibility = View.VISIBLE
        setRating(content.rating)
        // The entry's year is used when positive, else TitleCleaner3.extractYear on the name; null
        // drops out of listOfNotNull below.
        val year = (content.year.takeIf { it > 0 } ?: TitleCleaner3.extractYear(content.name))?.toString()
        // Quick meta line: year, then the series label for type 1, joined by five spaces; a movie
        // without a year gets an empty line.
        metaView.text = listOfNotNull(year, if (content.type == 1) home.getString(R.string.xca_serie) else null).joinToString("     ")
        synopsisView.text = ""

        updateDots()

        val key = itemKey(content)
        val cached = detailCache[key]
        if (cached != null) {
            bindDetails(content, cached)
            return
        }
        detailJob?.cancel()
        detailJob = home.lifecycleScope.launch {
            val info = buildDetailState(content)
            // Discards the result if the job was cancelled or focus moved to another item
            // meanwhile, so stale details are never bound.
            if (!isActive || currentItem !== content) return@launch
            detailCache[key] = info
            bindDetails(content, info)
        }
    }

    fun bindDetails(
        content: CatalogEntry,
        info: MediaInfo
    ) {
        // The detail backdrop wins, the entry's own image is the fallback, and when both are blank
        // the current backdrop stays.
        val background = info.background.ifBlank { content.imageUrl.orEmpty() }
        if (background.isNotBlank()) {
            val loader = Coil.imageLoader(backgroundView.context)
            val request = coil.request.ImageRequest.Builder(backgroundView.context)
            request.data(background)
            request.target(backgroundView)
            // Crossfade over 700 ms between the old and new backdrop.
            request.crossfade(700)
            request.listener(ContentBinder(this, 24, info))
            loader.enqueue(request.build())
        }

        val logoUrl = info.logo
        if (logoUrl.isNotBlank()) {
            val loader = Coil.imageLoader(logoView.context)
            val request = coil.request.ImageRequest.Builder(logoView.context)
            request.data(logoUrl)
            request.target(logoView)
            request.transformations(
                listOf(CropTransformation(2))
            )
            request.listener(ContentBinder(this, 25, content))
            loader.enqueue(request.build())
        }

        setRating(info.rating)
        // A blank detail line keeps the quick meta line set in showItem.
        if (info.title.isNotBlank()) metaView.text = info.title
        synopsisView.text = info.synopsis
    }

    /**
     * Type-prefixed key, so a movie and a series sharing an id get separate entries: type 1, id 42
     * gives "1:42".
     */
    fun itemKey(content: CatalogEntry): String = "${content.type}:${content.id}"

    /**
     * Lookup by media kind, name and year; any failure except cancellation yields an empty
     * MediaExtras, and cancellation is rethrown so the launching coroutine stops.
     */
    suspend fun buildDetailState(content: CatalogEntry): MediaInfo {
        detailCache[itemKey(content)]?.let { return it }
        val tv = content.type == 1
        val year = (content.year.takeIf { it > 0 } ?: TitleCleaner3.extractYear(content.name))?.toString().orEmpty()
        val meta = try {
            MediaHelper.loadMediaDetails(if (tv) "tv" else "movie", null, content.name, year)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            MediaExtras()
        }
        var heroUrl = meta.background
        var synopsis = meta.synopsis
        // The account API is asked only when the backdrop or synopsis is still blank, and it fills
        // only those blanks; its errors are ignored.
        if (heroUrl.isBlank() || synopsis.isBlank()) {
            try {
                if (!tv) {
                    val vod: VodInfo = ApiRepository.getVodInfo(
                        settings.getUser(),
                        settings.getPass(),
                        content.id
                    )
                    val movieInfo: VodInfoDetail? = vod.info
                    if (heroUrl.isBlank()) heroUrl = movieInfo?.backdrop.orEmpty()
                    if (synopsis.isBlank()) synopsis = movieInfo?.plot.orEmpty()
                } else {
                    val series: SeriesInfo = ApiRepository.getSeriesInfo(
                        settings.getUser(),
                        settings.getPass(),
                        content.id
                    )
                    val seriesInfo: SeriesInfoDetail? = series.info
                    if (heroUrl.isBlank()) {
                        // a backdrop equal to the item's own image adds nothing
                        heroUrl = seriesInfo
                            ?.backdrop
                            ?.takeIf { value -> value != content.imageUrl }
                            .orEmpty()
                    }
                    if (synopsis.isBlank()) synopsis = seriesInfo?.plot.orEmpty()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
        // Line parts in order: year (release year preferred), age rating, at most two genres
        // joined by " · ", then seasons or the series label for series, or runtime for movies.
        val meta1 = ArrayList<String>()
        val shownYear = meta.releaseYear.takeIf { it.isNotBlank() } ?: year
        if (shownYear.isNotBlank()) meta1.add(shownYear)
        if (meta.ageRating.isNotBlank()) meta1.add(meta.ageRating)
        if (meta.genres.isNotEmpty()) meta1.add(meta.genres.take(2).joinToString(" · "))
        if (tv) meta1.add(
            if (meta.seasons > 1) home.getString(
                R.string.xca_temporadas,
                meta.seasons
            ) else home.getString(R.string.xca_serie)
        )
        else if (meta.runtime > 0) meta1.add(if (meta.runtime >= 60) "${meta.runtime / 60} h ${meta.runtime % 60} min" else "${meta.runtime} min")
        // A positive looked-up rating replaces the entry's own rating.
        val rating = if (meta.rating > 0.0) meta.rating else content.rating
        val info = MediaInfo(heroUrl, meta.logoPath, rating, meta1.joinToString("     "), synopsis.trim())
        detailCache[itemKey(content)] = info
        return info
    }

    /**
     * One dot per snapshot entry, the current one 16 px wide and the rest 6 px; no dots with fewer
     * than two entries or when the current item is not in the snapshot.
     */
    fun updateDots() {
        dotsLayout.removeAllViews()
        val index = itemSnapshot.indexOfFirst { it === currentItem }
        if (itemSnapshot.size >= 2 && index >= 0) itemSnapshot.forEachIndexed { position, _ ->
            dotsLayout.addView(
                View(home).apply { background = uiFactory.shapeDrawableOval(if (position == index) -678365 else 1728053247, 3) },
                LinearLayout.LayoutParams(
                    uiFactory.px(if (position == index) 16 else 6),
                    uiFactory.px(6)
                ).apply { marginEnd = uiFactory.px(5) })
        }
    }

    fun updateClock() {
        val now = Date()
        val locale = Locale.getDefault()
        // Clock pattern follows the 24-hour setting, with the default locale for am and pm.
        clockView.text = SimpleDateFormat(
            if (settings.is24HourClock()) "HH:mm" else "h:mm a", locale
        ).format(now)
        // The locale's best pattern for weekday, day and month, first letter uppercased for
        // locales that write weekday names in lower case.
        dateView.text =
            SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "EEEEdMMMM"), locale)
                .format(now).replaceFirstChar { it.uppercase() }
    }

    fun setRating(value: Double) {
        ratingBox.removeAllViews()
        // Zero or negative ratings hide the box instead of showing empty stars.
        if (value <= 0.0) {
            ratingBox.visibility = View.GONE
            return
        }
        ratingBox.visibility = View.VISIBLE
        ratingBox.addView(
            uiFactory.ratingStars(value, true, 13),
            LinearLayout.LayoutParams(
                uiFactory.wrapContent,
                uiFactory.wrapContent
            ).apply { marginEnd = uiFactory.px(16) })
    }

    fun loadFeatured() {
        home.lifecycleScope.launch {
            // On the IO dispatcher, the first live channel with a program at the current time
            // supplies the entry; with none the hero is left unchanged.
            val featured = withContext(Dispatchers.IO) {
                PlaybackTargets.contentFromProgram(
                    PlaybackTargets.liveChannels(home)
                        .firstNotNullOfOrNull {
                            PlaybackTargets.currentProgram(
                                it,
                                System.currentTimeMillis()
                            )
                        }
                )
            }
            // Back on the lifecycle scope's main dispatcher, so showItem touches views from the
            // main thread.
            featured?.let { showItem(it, false) }
        }
    }

    fun findVisibleAction(): View? {
        // updateButton is tried first; isShown also requires every ancestor to be visible.
        return listOfNotNull(updateButton, updateFallbackView).firstOrNull { it.isShown }
    }

    fun scheduleAutoAdvance() {
        // Removing first keeps at most one auto-advance pending.
        mainHandler.removeCallbacks(autoAdvanceTask)
        // nothing to advance before the view tree has been built
        if (!::backgroundView.isInitialized) return
        mainHandler.postDelayed(autoAdvanceTask, 9_000L)
    }

    /**
     * The second value of the pair is the small detail line, created only when value is true and
     * null otherwise.
     */
    fun createRow(parent: LinearLayout, icon: Int, title: Int, width: Int, value: Boolean, action: () -> Unit): Pair2<LinearLayout, TextView?> {
        val row = LinearLayout(home).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            id = View.generateViewId()
            isFocusable = true; isClickable = true; contentDescription = home.getString(title)
            background = uiFactory.stateDrawableGrads(uiFactory.shapeDrawableOval(-678365, 4), uiFactory.shapeDrawableOval(-1945881230, 4, 1, 1090519039), null)
            setPadding(uiFactory.px(12), 0, uiFactory.px(8), 0)
        }
        val iconView = uiFactory.imageIcon(
            icon,
            -1
        )
        row.addView(iconView, LinearLayout.LayoutParams(uiFactory.px(24), uiFactory.px(24)))
        val text = LinearLayout(home).apply { orientation = LinearLayout.VERTICAL }
        val textNode = uiFactory.centeredTextView(home.getString(title), 13.5f, -1, true)
        text.addView(textNode, LinearLayout.LayoutParams(uiFactory.wrapContent, uiFactory.wrapContent))
        val detailNode = if (value) uiFactory.textViewCore("", 10.5f, -5195580, false, 1).apply {
            text.addView(this, LinearLayout.LayoutParams(uiFactory.wrapContent, uiFactory.wrapContent).apply { topMargin = uiFactory.px(2) })
        } else null
        row.addView(text, LinearLayout.LayoutParams(uiFactory.wrapContent, uiFactory.wrapContent).apply { marginStart = uiFactory.px(9) })
        row.setOnClickListener(ClickDispatcher2(this, row, ResultSupplier { action() }, 6))
        row.onFocusChangeListener = FocusListener2(iconView, textNode, detailNode, this, 4)
        // Every row after the first gets an 8 px gap and is linked left and right to the previous
        // one.
        parent.addView(row, LinearLayout.LayoutParams(uiFactory.px(width), uiFactory.matchParent).apply { if (railButtons.isNotEmpty()) marginStart = uiFactory.px(8) })
        if (railButtons.isNotEmpty()) {
            row.nextFocusLeftId = railButtons.last().id
            railButtons.last().nextFocusRightId = row.id
        }
        // Up and down point to the row itself so platform search never leaves the rail; handleKey
        // moves between sections instead.
        row.nextFocusUpId = row.id
        row.nextFocusDownId = row.id
        railButtons += row
        return Pair2(row, detailNode)
    }

    /**
     * Order matters: top actions, hero buttons and rail buttons are matched by identity before the
     * costlier row lookup.
     */
    fun classifyFocus(view: View?): FocusSection {
        if (view == null) return FocusSection.OTRA
        if (view === updateButton || view === updateFallbackView) return FocusSection.ARRIBA
        if (view === watchButton || view === infoButton) return FocusSection.PORTADA
        if (railButtons.contains(view)) return FocusSection.BARRA
        return if (rowsView.findContainingItemView(view) != null) FocusSection.FILA else FocusSection.OTRA
    }

}
