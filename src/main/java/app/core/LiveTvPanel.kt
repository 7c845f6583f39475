/*
 * Builds and runs a TV home screen with a toolbar, an update button and expiry label, a
 * live-channel preview with a video surface, a channel-list entry, two rows of five movie tiles,
 * and a bottom row of eight series tiles. Lifecycle hooks start coroutine loaders in the
 * activity's lifecycleScope, rebind tiles from the movies and series lists, and release the player
 * when the screen is hidden or left. One ExoPlayer is built lazily by startPlayback and reused;
 * setStreamUrl feeds it, and retryPlayback escalates through prepared, startRequested and
 * retryCount. onKeyEvent handles D-pad movement between the grids itself, using the tile lists'
 * fixed positions. A main-looper handler shares the load and retry runnables, and releasePlayer
 * cancels both.
 */
package app.core

import com.lantatix.canales.SeriesActivity

import com.lantatix.canales.MoviesActivity

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.AspectRatioFrameLayout

import coil.dispose
import coil.imageLoader
import coil.request.ImageRequest

import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.xdgo.TvXdgoActivity
import com.ziontv.tv.R

import kotlinx.coroutines.launch

import androidx.media3.common.AudioAttributes
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

/**
 * One panel per HomeActivity. The tile lists and lateinit views are only filled when getRootView
 * first runs buildRootView, so they are empty or unset before then.
 */
internal class LiveTvPanel(home: HomeActivity) : BaseScreen(home) {
    @JvmField val styler = ViewFactory(home)
    /**
     * Source of the last watched stream id and the user and pass passed to HostCache when stream
     * URLs are built.
     */
    internal val session = SettingsStore(home)
    /**
     * Runs on the main looper, so loadRunnable and retryRunnable touch views on the UI thread;
     * releasePlayer removes both.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Index into topTiles, updated when the channels entry gains focus, and used as the default
     * and recovery focus target in onKeyEvent.
     */
    var firstFocusIndex = 0

    /**
     * Views in the left column below the preview, in top-to-bottom order; Up and Down walk this
     * list by index.
     */
    @JvmField val topTiles = ArrayList<View>()
    /**
     * Ten movie tiles in row-major order (index = row * 5 + col); onKeyEvent's /5 and %5
     * arithmetic depends on this layout.
     */
    @JvmField val middleTiles = ArrayList<View>()
    /**
     * Eight series tiles left to right; key handling assumes index 7 is the last one.
     */
    @JvmField val bottomTiles = ArrayList<View>()
    lateinit var screenTile: FrameLayout
    var aspectFrame: AspectRatioFrameLayout? = null
    lateinit var textureView: TextureView
    lateinit var statusText: TextView
    lateinit var channelName: TextView
    lateinit var spinner: ProgressBar
    lateinit var moviesButton: TextView
    lateinit var seriesButton: TextView
    lateinit var toolbar: TopBarView
    /**
     * Null until startPlayback builds it; releasePlayer sets it back to null, so the next
     * startPlayback builds a fresh player.
     */
    private var player: ExoPlayer? = null
    private var playerListener: PlaybackWatchdog? = null
    /**
     * HLS factory created with the player; setStreamUrl only uses it for direct URLs ending in
     * .m3u8.
     */
    private var mediaFactory: HlsMediaSource.Factory? = null
    @JvmField internal var movies: List<VodItem> = emptyList()
    @JvmField internal var series: List<VodItem> = emptyList()
    internal var streams: List<LiveStream> = emptyList()
    /**
     * Stream being previewed. openStreamDetail and retryRunnable read it; releasePlayer leaves it
     * set.
     */
    @JvmField var currentStream: LiveStream? = null
    /**
     * Retry state, reset by startPlayback for each new target. Once prepared or startRequested is
     * true, retryPlayback counts failures instead of trying the fallback URL.
     */
    var prepared = false
    @JvmField var startRequested = false
    var retryCount = 0
    /**
     * startPlayback does nothing unless attached is true and destroyed is false.
     */
    internal var attached = false
    internal var destroyed = false

    private var titleText: TextView? = null
    @JvmField var updateTile: FrameLayout? = null
    lateinit var updateButton: TextView
    /** Brand label beside the update button (set by the Java-built home layout). */
    @JvmField var brandText: TextView? = null
    lateinit var expiryView: TextView

    /**
     * Building is deferred so the views are created on the first getRootView call, and only once.
     */
    private val rootViewLazy = lazy { buildRootView() }

    override fun getRootView(): View = rootViewLazy.value

    /**
     * Returns null when no top tile exists yet or the saved index is out of range.
     */
    override fun getFirstFocusView(): View? {
        return topTiles.getOrNull(firstFocusIndex)
    }

    /**
     * Launches the catalog load, a tile rebind and the expiry load as three separate coroutines;
     * ExpiryLoader fills expiryView.
     */
    override fun onResume() { loadContent(); reloadData(); (host as HomeActivity).lifecycleScope.launch { ExpiryLoader(this@LiveTvPanel).load() } }

    /**
     * Removing before posting keeps a single pending load, even if the panel is shown twice within
     * 600 ms. With both lists empty, content also loads at once, so it can load twice.
     */
    override fun onShown() {
        attached = true
        handler.removeCallbacks(loadRunnable)
        handler.postDelayed(loadRunnable, 600)
        getRootView().viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
        if (movies.isEmpty() && series.isEmpty()) loadContent()
    }

    /**
     * releasePlayer also cancels any pending retry, so nothing restarts playback while the panel
     * is hidden.
     */
    override fun onHidden() {
        attached = false
        handler.removeCallbacks(loadRunnable)
        getRootView().viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
        releasePlayer()
    }

    override fun onRefresh() = reloadData()

    /**
     * Only these three keys drop the cached channel and catalog data and reload. Any other key
     * list just rebinds the tiles from the current lists.
     */
    override fun onFilterChanged(keys: List<String>) {
        if (keys.contains("adultos") || keys.contains("parental") || keys.contains("ocultas")) {
            ChannelRepository3.cache = null
            CatalogRepository4.cachedCatalog = null
            streams = emptyList()
            loadContent()
        }
        reloadData()
    }

    /**
     * Clears every cache and list before reloading. showLoading, which starts the live-stream
     * loader, runs only while the panel is attached.
     */
    override fun onReset() {
        CatalogRepository4.cachedCatalog = null
        ChannelRepository3.cache = null
        streams = emptyList()
        movies = emptyList()
        series = emptyList()
        loadContent()
        if (attached) showLoading()
    }

    /**
     * Returns true when the key is consumed. Each branch below handles only some directions; the
     * rest still return true, so those keys are swallowed instead of reaching the default focus
     * search.
     */
    override fun onKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            val activity = host as HomeActivity
            val current = activity.currentFocus
            val update = updateButton
            val column = updateTile
            // The update button and update tile are horizontal neighbours, so Left and Right move
            // between them before the grid logic runs.
            if (current != null && column != null) {
                if (current === update && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && column.isShown) {
                    column.requestFocus()
                    return true
                }
                if (current === column && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && update.isShown) {
                    update.requestFocus()
                    return true
                }
            }
        }
        // BACK is consumed on both down and up, but the exit dialog opens only on up, so one press
        // gives one dialog. Confirming releases the player.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                DialogFactory.STYLE_SLIDE.showStyledExitDialog(host as HomeActivity) { releasePlayer() }
            }
            return true
        }
        if (event.action != KeyEvent.ACTION_DOWN) return false
        val activity = host as HomeActivity
        val current = activity.currentFocus
        val isLeft = event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT
        val isRight = event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        val isUp = event.keyCode == KeyEvent.KEYCODE_DPAD_UP
        val isDown = event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
        if (!isLeft && !isRight && !isUp && !isDown) return false
        // The toolbar's three icons, left to right.
        val topTileList = listOf(toolbar.getCampana(), toolbar.getEngranaje(), toolbar.getPuerta())
        val topIndex = topTiles.indexOf(current).takeIf { it >= 0 }
        val bottomRow = bottomTiles
        val middleRow = middleTiles
        return when {
            topIndex != null -> {
                when {
                    isUp -> {
                        // Up from the first left-column entry goes to the preview tile above it.
                        val targetUp = if (topIndex > 0) topTiles[topIndex - 1] else screenTile
                        focusFirstVisible(targetUp)
                    }
                    isDown -> focusFirstVisible(topTiles.getOrNull(topIndex + 1))
                    isRight -> {
                        // Right from the left column tries series tile 0, then movie tile 5 (the
                        // bound 5 keeps the search in the second row), then the preview.
                        val targetDown = findVisibleViewWithin(bottomRow, 0)
                        val targetFirst = findVisibleViewWithin(middleRow, 5, 5)
                        focusFirstVisible(targetDown, targetFirst, screenTile)
                    }
                }
                true
            }
            else -> {
                val middleIndex = middleRow.indexOf(current).takeIf { it >= 0 }
                if (middleIndex != null) {
                    // For example, index 7 gives row 1 and col 2.
                    val row = middleIndex / 5
                    val col = middleIndex % 5
                    when {
                        isLeft -> {
                            val prev = if (col > 0) middleRow[middleIndex - 1] else screenTile
                            focusFirstVisible(prev)
                        }
                        isRight -> {
                            val rowStart = row * 5
                            // The search is bounded by the row, so Right never wraps. From index 6
                            // with tile 7 hidden, the walk goes back to 6 and focus stays put.
                            // Column 4 gives null, and nothing moves.
                            val nextView = if (col < 4) findVisibleView(middleRow, middleIndex + 1, rowStart, rowStart + 5) else null
                            focusFirstVisible(nextView)
                        }
                        isUp -> {
                            // Row 1 goes to the tile above, walking back through earlier tiles if
                            // it is hidden. Row 0 goes to the movies button, then to the first
                            // toolbar icon.
                            focusFirstVisible(
                                if (row == 1) findVisibleViewWithin(middleRow, col) else moviesButton,
                                moviesButton,
                                topTileList.getOrNull(0)
                            )
                        }
                        else -> {
                            // From row 0, the search is bounded below by 5, so it stays in row 1.
                            // From row 1, column 4 goes to the series button, and columns 0–3 go
                            // to series tile col + 3 (col 2 gives series tile 5).
                            val targetDownButton = if (row == 0) {
                                findVisibleViewWithin(middleRow, col + 5, 5)
                            } else {
                                if (col == 4) seriesButton else findVisibleViewWithin(bottomRow, col + 3)
                            }
                            val fallbackBottom = findVisibleViewWithin(bottomRow, col + 3)
                            // If neither target is visible, focus goes to series tile col + 3,
                            // then to the saved left-column entry.
                            focusFirstVisible(targetDownButton, fallbackBottom, topTiles[firstFocusIndex])
                        }
                    }
                    true
                } else {
                    val bottomIndex = bottomRow.indexOf(current).takeIf { it >= 0 }
                    if (bottomIndex != null) {
                        when {
                            // Left from the first series tile jumps to the saved left-column
                            // entry.
                            isLeft -> focusFirstVisible(if (bottomIndex > 0) bottomRow[bottomIndex - 1] else topTiles[firstFocusIndex])
                            isRight -> focusFirstVisible(if (bottomIndex < 7) findVisibleViewWithin(bottomRow, bottomIndex + 1) else null)
                            isUp -> {
                                // Tile 7 goes to the series button. Tiles 3–6 go to movie row 1 at
                                // bottomIndex + 2, bounded below by 5 (tile 4 gives movie tile 6).
                                // Tiles 0–2 go to the preview.
                                val targetUp = when {
                                    bottomIndex == 7 -> seriesButton
                                    bottomIndex >= 3 -> findVisibleViewWithin(middleRow, bottomIndex + 2, 5)
                                    else -> screenTile
                                }
                                // For indices below 3 the start is negative and gets clamped to 0,
                                // so only movie tile 0 can match.
                                val fallback = findVisibleViewWithin(middleRow, bottomIndex - 3)
                                focusFirstVisible(targetUp, fallback, screenTile)
                            }
                        }
                        true
                    } else when {
                        current === screenTile -> {
                            when {
                                isDown -> focusFirstVisible(topTiles[firstFocusIndex])
                                isRight -> focusFirstVisible(findVisibleViewWithin(middleRow, 0), moviesButton)
                                // Up from the preview prefers the update controls, then the first
                                // toolbar icon.
                                isUp -> focusFirstVisible(focusFallback(), topTileList.getOrNull(0))
                            }
                            true
                        }
                        current === moviesButton -> {
                            when {
                                // The movies button sits above the grid's right end, so Down and
                                // Left aim at tile 4, walking back to an earlier visible tile.
                                isDown -> focusFirstVisible(findVisibleViewWithin(middleRow, 4), findVisibleViewWithin(middleRow, 0))
                                isUp -> focusFirstVisible(topTileList.getOrNull(0))
                                isLeft -> focusFirstVisible(findVisibleViewWithin(middleRow, 4))
                            }
                            true
                        }
                        current === seriesButton -> {
                            when {
                                isDown -> focusFirstVisible(findVisibleViewWithin(bottomRow, 7))
                                // Up tries the last movie tile, kept in row 1 by the bound 5, then
                                // the top-right tile 4.
                                isUp -> focusFirstVisible(findVisibleViewWithin(middleRow, 9, 5), findVisibleViewWithin(middleRow, 4))
                                isLeft -> focusFirstVisible(findVisibleViewWithin(bottomRow, 7))
                            }
                            true
                        }
                        topTileList.contains(current) -> {
                            val index = topTileList.indexOf(current)
                            when {
                                // Left from the first toolbar icon goes to the update controls.
                                isLeft -> focusFirstVisible(if (index > 0) topTileList[index - 1] else focusFallback())
                                isRight -> focusFirstVisible(topTileList.getOrNull(index + 1))
                                isDown -> focusFirstVisible(moviesButton, findVisibleViewWithin(middleRow, 4), screenTile)
                            }
                            true
                        }
                        current === updateButton || current === updateTile -> {
                            when {
                                isDown -> focusFirstVisible(screenTile)
                                isRight -> focusFirstVisible(topTileList.getOrNull(0))
                            }
                            true
                        }
                        // Any other focused and shown view is left to the system's own focus
                        // search.
                        current != null && current.isShown -> false
                        else -> {
                            val fallback = topTiles.getOrNull(firstFocusIndex)
                            fallback?.requestFocus()
                            true
                        }
                    }
                }
            }
        }
    }

    /**
     * Assigns every lateinit view and fills the tile lists, so it must run before anything that
     * reads them. Weights split content 1:2 between the left and catalog columns, and split height
     * 1:0.5 between content and the series row.
     */
    private fun buildRootView(): View {
        val activity = host as HomeActivity
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

        toolbar = TopBarView(activity, null, HomeMenuLambda2(this, 0), HomeMenuLambda2(this, 3), HomeMenuLambda2(this, 5), 2)
        root.addView(toolbar, LinearLayout.LayoutParams(styler.matchParent, styler.wrapSize))

        // Left of this button sits updateTile when it is set; onKeyEvent links the two.
        updateButton = styler.titleText(activity.getString(R.string.xd_actualizar), 9f, Color.WHITE, 1).apply {
            isFocusable = true
            isClickable = true
            setOnClickListener { openActivity(ChangelogActivity::class.java, -1) }
        }
        root.addView(updateButton, LinearLayout.LayoutParams(styler.wrapSize, styler.wrapSize))
        // Vencimiento de la cuenta; ExpiryLoader pone el texto.
        expiryView = styler.titleText("", 8.5f, Color.WHITE, 1)
        root.addView(expiryView, LinearLayout.LayoutParams(styler.wrapSize, styler.wrapSize))

        val content = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL }

        // Left column: live preview on top, section entries below it
        val leftColumn = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // Clicking the preview opens the current channel in the channel screen.
        screenTile = FrameLayout(activity).apply {
            isFocusable = true
            isClickable = true
            setBackgroundColor(Color.BLACK)
            setOnClickListener { openStreamDetail() }
        }
        val videoFrame = AspectRatioFrameLayout(activity)
        aspectFrame = videoFrame
        // The player renders into this surface through setVideoTextureView. The aspect frame
        // around it keeps the video's shape inside the tile.
        textureView = TextureView(activity)
        videoFrame.addView(textureView, FrameLayout.LayoutParams(styler.matchParent, styler.matchParent))
        screenTile.addView(videoFrame, FrameLayout.LayoutParams(styler.matchParent, styler.matchParent, Gravity.CENTER))
        channelName = styler.titleText("", 10f, Color.WHITE, 1)
        screenTile.addView(channelName, FrameLayout.LayoutParams(styler.matchParent, styler.wrapSize, Gravity.BOTTOM))
        spinner = ProgressBar(activity)
        screenTile.addView(spinner, FrameLayout.LayoutParams(styler.pxValue(24), styler.pxValue(24), Gravity.CENTER))
        statusText = styler.titleText("", 8.5f, Color.WHITE, 2).apply { gravity = Gravity.CENTER_HORIZONTAL }
        screenTile.addView(statusText, FrameLayout.LayoutParams(styler.matchParent, styler.wrapSize, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        leftColumn.addView(screenTile, LinearLayout.LayoutParams(styler.matchParent, 0, 1f))

        val channelsEntry = styler.titleText(activity.getString(R.string.xd_canales_tv), 9f, Color.WHITE, 1).apply {
            isFocusable = true
            isClickable = true
            setOnClickListener { openActivity(TvXdgoActivity::class.java, 0) }
            // Records this entry's index so later navigation returns to it.
            setOnFocusChangeListener { view, hasFocus -> if (hasFocus) firstFocusIndex = topTiles.indexOf(view) }
        }
        topTiles += channelsEntry
        leftColumn.addView(channelsEntry, LinearLayout.LayoutParams(styler.matchParent, styler.wrapSize))

        // Right column: movie header, two rows of five movie tiles, series button
        val catalogColumn = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val header = LinearLayout(activity).apply { gravity = Gravity.CENTER_VERTICAL }
        val catalogTitle = styler.titleText(activity.getString(R.string.xd_biblioteca), 13f, Color.WHITE, 1)
        titleText = catalogTitle
        header.addView(catalogTitle, LinearLayout.LayoutParams(0, styler.wrapSize, 1f))
        // Both "see all" buttons start INVISIBLE: they keep their space but focusFirstVisible
        // skips them until refreshLists shows them.
        moviesButton = createMoviesButton(ResultSupplier { openActivity(MoviesActivity::class.java, -1) }).apply { visibility = View.INVISIBLE }
        header.addView(moviesButton, LinearLayout.LayoutParams(styler.wrapSize, styler.wrapSize))
        catalogColumn.addView(header, LinearLayout.LayoutParams(styler.matchParent, styler.wrapSize))
        for (row in 0 until 2) {
            val rowLayout = LinearLayout(activity)
            for (col in 0 until 5) {
                // The index passed is the tile's position in middleTiles, which ItemClickListener
                // receives.
                val tile = createTile(row * 5 + col, true)
                middleTiles += tile
                rowLayout.addView(tile, LinearLayout.LayoutParams(0, styler.matchParent, 1f))
            }
            catalogColumn.addView(rowLayout, LinearLayout.LayoutParams(styler.matchParent, 0, 1f))
        }
        seriesButton = createMoviesButton(ResultSupplier { openActivity(SeriesActivity::class.java, -1) }).apply { visibility = View.INVISIBLE }
        catalogColumn.addView(seriesButton, LinearLayout.LayoutParams(styler.wrapSize, styler.wrapSize).apply { gravity = Gravity.END })

        content.addView(leftColumn, LinearLayout.LayoutParams(0, styler.matchParent, 1f))
        content.addView(catalogColumn, LinearLayout.LayoutParams(0, styler.matchParent, 2f))
        root.addView(content, LinearLayout.LayoutParams(styler.matchParent, 0, 1f))

        // Bottom row: eight series tiles
        val seriesRow = LinearLayout(activity)
        // Series tiles get indices 0–7 with movie = false, matching bottomTiles order.
        for (index in 0 until 8) {
            val tile = createTile(index, false)
            bottomTiles += tile
            seriesRow.addView(tile, LinearLayout.LayoutParams(0, styler.matchParent, 1f))
        }
        root.addView(seriesRow, LinearLayout.LayoutParams(styler.matchParent, 0, 0.5f))
        return root
    }

    /**
     * Stops the preview before leaving. The column extra is added only for non-negative values, so
     * the channels entry sends 0 and the movies and series buttons send nothing.
     */
    fun openActivity(target: Class<*>, column: Int) {
        releasePlayer()
        val activity = host as HomeActivity
        val intent = Intent(activity, target)
        if (column >= 0) intent.putExtra("xd_columna", column)
        activity.startActivity(intent)
    }

    /**
     * Child order matters: the image is child 0 and the title child 1, and bindTiles reads them by
     * position. Selected state follows focus so the focus frame can react.
     */
    fun createTile(index: Int, movie: Boolean): FrameLayout {
        val activity = host as HomeActivity
        return FrameLayout(activity).apply {
            isFocusable = true; isClickable = true
            background = styler.createShapeDrawable(0xFF1A1C26.toInt(), 6)
            foreground = styler.focusFrameDrawable()
            clipToOutline = true; outlineProvider = ViewOutlineProvider.BACKGROUND
            val image = ImageView(activity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            addView(image, FrameLayout.LayoutParams(styler.matchParent, styler.matchParent))
            val tileTitle = styler.titleText("", 9f, Color.WHITE, 4).apply {
                gravity = Gravity.CENTER; setPadding(styler.pxValue(6), 0, styler.pxValue(6), 0)
            }
            addView(tileTitle, FrameLayout.LayoutParams(styler.matchParent, styler.wrapSize, Gravity.CENTER))
            // Opens the tile's title: its movie or series detail page.
            setOnClickListener(ItemClickListener(movie, this@LiveTvPanel, index))
            setOnFocusChangeListener { view, hasFocus -> view.isSelected = hasFocus }
        }
    }

    /**
     * With a current stream, the channel screen opens on its stream_id. Otherwise the activity's
     * own live-TV opener is used.
     */
    fun openStreamDetail() {
        val lastStream = currentStream
        releasePlayer()
        val activity = host as HomeActivity
        if (lastStream != null) activity.startActivity(Intent(activity, TvXdgoActivity::class.java).putExtra("stream_id", lastStream.streamId))
        else activity.openLiveTv()
    }

    private fun loadContent() {
        val activity = host as HomeActivity
        activity.lifecycleScope.launch { MoviesSeriesLoader(this@LiveTvPanel).run() }
    }

    fun createMoviesButton(listener: ResultSupplier): TextView {
        val text = (host as HomeActivity).getString(R.string.xd_ver_todo)
        // Selector built from a filled shape and an outlined translucent shape, with text colours
        // from a two-colour state list; the listener goes to textOnFill.
        val drawable = ViewFactory.createSelectorDrawable(
            styler.createShapeDrawable(0xFF00F0FF.toInt(), 3),
            styler.createShapeDrawable(0x33000000, 3, 1, 0xB3FFFFFF.toInt()),
            null
        )
        val colors = ViewFactory2.colorStateFromTwo(styler, 0xFF0B0D13.toInt(), 0xFFFFFFFF.toInt())
        return styler.textOnFill(text, drawable, 7.5f, colors, horizontalPadding = 0, verticalPadding = 8, listener = listener)
    }

    /**
     * Tiles beyond each list's length are hidden. With 3 movies, movie tiles 0–2 show and 3–9
     * become INVISIBLE. Each button shows only when its list is non-empty.
     */
    fun refreshLists() {
        bindTiles(middleTiles, movies)
        bindTiles(bottomTiles, series)
        moviesButton.visibility = if (movies.isEmpty()) View.INVISIBLE else View.VISIBLE
        seriesButton.visibility = if (series.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Pairs tile index with item index. The title text is cleared first and only set when there is
     * no cover or the cover fails to load, so it never sits over a loaded image.
     */
    private fun bindTiles(tiles: List<View>, items: List<VodItem>) {
        tiles.forEachIndexed { index, view ->
            val tile = view as FrameLayout
            val item = items.getOrNull(index)
            tile.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
            val image = tile.getChildAt(0) as ImageView
            val title = tile.getChildAt(1) as TextView
            title.text = ""
            if (item == null) { image.setImageDrawable(null); return@forEachIndexed }
            tile.contentDescription = TitleCleaner.cleanTitle(item.name)
            val cover = item.subtitle
            // A reused tile drops the previous item's cover and any load still pending for it.
            image.dispose(); image.setImageDrawable(null)
            // Without a cover, the cleaned name is shown in place of an image.
            if (cover.isNullOrBlank()) { title.text = TitleCleaner.cleanTitle(item.name); return@forEachIndexed }
            val loader = image.context.imageLoader
            val request = ImageRequest.Builder(image.context)
                .data(cover)
                .target(image)
                .crossfade(250)
                .size(170, 240)
                .listener(onError = { _, _ -> title.text = TitleCleaner.cleanTitle(item.name) })
                .build()
            // The request targets the ImageView, so dispose() on the next bind cancels it.
            loader.enqueue(request)
        }
    }

    /**
     * Picks the channel, resets retry state, builds the player on first use, then loads the stream
     * through setStreamUrl.
     */
    fun startPlayback() {
        if (!attached || destroyed) return
        // With no streams yet, showLoading starts the live-stream loader instead.
        if (streams.isEmpty()) { showLoading(); return }
        // Prefers the stream saved in the session, then the first stream in the list.
        val target = streams.firstOrNull { it.streamId == session.getLastStream() } ?: streams.firstOrNull() ?: return
        if (!attached || destroyed) return
        // Cancelling a pending retry prevents a retry for the old channel from reloading over the
        // new one.
        currentStream = target; prepared = false; startRequested = false; retryCount = 0; handler.removeCallbacks(retryRunnable)
        val activity = host as HomeActivity
        channelName.text = target.name.trim(); setStatus(activity.getString(R.string.xd_cargando_tx), true)
        if (player == null) {
            val dataSourceFactory = DefaultHttpDataSource.Factory()
            dataSourceFactory.setAllowCrossProtocolRedirects(true)
            // Every HTTP request from this factory, HLS or not, carries this user agent.
            dataSourceFactory.setUserAgent("MediaClient")
            val factory = HlsMediaSource.Factory(dataSourceFactory)
            // With chunkless preparation off, HLS preparation downloads segments to learn track
            // formats rather than trusting the playlist alone.
            factory.setAllowChunklessPreparation(false)
            mediaFactory = factory
            val loadControl = BufferAwareAdaptiveSelection(1_500, 5_000, 15_000, 30_000, 3_000)
            val renderers = DefaultRenderersFactory(activity)
            // Mode 2 is Media3's EXTENSION_RENDERER_MODE_PREFER, so extension decoders are tried
            // before platform ones.
            renderers.setExtensionRendererMode(2)
            val builder = ExoPlayer.Builder(activity, renderers)
            builder.setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            builder.setLoadControl(loadControl)
            // Content type 3 is C.AUDIO_CONTENT_TYPE_MOVIE; true lets the player manage audio
            // focus itself.
            builder.setAudioAttributes(AudioAttributes.Builder().setContentType(3).build(), true)
            val createdPlayer = builder.build()
            createdPlayer.setVideoTextureView(textureView)
            // The watchdog receives the retry and restart callbacks, observes the activity
            // lifecycle, and is detached in releasePlayer.
            val wrapper = PlaybackWatchdog(activity, createdPlayer, { retryPlayback() }, { startPlayback() })
            createdPlayer.addListener(wrapper)
            activity.lifecycle.addObserver(wrapper)
            playerListener = wrapper
            val trackParams = createdPlayer.trackSelectionParameters.buildUpon()
            // Track type 3 is C.TRACK_TYPE_TEXT, so subtitle tracks are never selected; video is
            // capped at 1280×720.
            trackParams.setTrackTypeDisabled(3, true)
            trackParams.setMaxVideoSize(1280, 720)
            createdPlayer.trackSelectionParameters = trackParams.build()
            // Sets the starting volume; focusListener keeps it in step with later window focus
            // changes.
            createdPlayer.volume = if (activity.hasWindowFocus()) 1f else 0f
            createdPlayer.addListener(PlayerEventDispatcher4(this, 7))
            player = createdPlayer
        }
        setStreamUrl(target, false)
    }

    /**
     * A stream's directUrl always wins. Otherwise forceProxy picks the TS URL and the normal path
     * picks the live URL, which gets the HLS MIME type set explicitly.
     */
    fun setStreamUrl(stream: LiveStream, forceProxy: Boolean) {
        val targetPlayer = player ?: return
        val directUrl = stream.directUrl
        val sourceUrl = directUrl
            ?: if (forceProxy) HostCache.buildTsUrl(stream.streamId, session.getUser(), session.getPass())
            else HostCache.buildLiveUrl(stream.streamId, session.getUser(), session.getPass())
        val mediaBuilder = TextFormat.mediaBuilder(sourceUrl)
        if (!forceProxy && directUrl == null) mediaBuilder.setMimeType("application/x-mpegURL")
        val mediaItem = mediaBuilder.build()
        // Stopping and clearing first means the new item replaces the old one instead of being
        // queued after it.
        targetPlayer.stop(); targetPlayer.clearMediaItems()
        // The query is stripped before the suffix check, so a path like live/a.m3u8?t=1 counts as
        // HLS. Other URLs go through setMediaItem and the DefaultMediaSourceFactory set on the
        // builder.
        val isHls = !forceProxy && directUrl != null && sourceUrl.substringBefore('?').endsWith(".m3u8", ignoreCase = true)
        val currentFactory = mediaFactory
        if (isHls && currentFactory != null) targetPlayer.setMediaSource(currentFactory.createMediaSource(mediaItem)) else targetPlayer.setMediaItem(mediaItem)
        targetPlayer.prepare(); targetPlayer.playWhenReady = true
    }

    // First failure retries once through the fallback URL, later ones are polled up to two more times
    fun retryPlayback() {
        val stream = currentStream ?: return
        handler.removeCallbacks(retryRunnable)
        // For example: the first failure sets startRequested. Later failures push retryCount to 1
        // and then 2, each retried after 2.5 s, and the one that makes it 3 stops the player and
        // shows the no-load message.
        if (prepared || startRequested) {
            retryCount++
            if (retryCount > 2) { player?.stop(); setStatus((host as HomeActivity).getString(R.string.xd_no_carga), false) }
            else handler.postDelayed(retryRunnable, 2_500)
        } else { startRequested = true; setStreamUrl(stream, true) }
    }

    private val loadRunnable = Runnable { loadContent() }
    /**
     * Replays the current stream with forceProxy equal to startRequested, so after the fallback
     * the retries keep using the TS URL.
     */
    @JvmField val retryRunnable = Runnable { currentStream?.let { setStreamUrl(it, startRequested) } }

    /**
     * Shows the loading status, then launches LiveTvLoader.
     */
    private fun showLoading() {
        val activity = host as HomeActivity
        setStatus(activity.getString(R.string.xd_cargando_tx), true)
        activity.lifecycleScope.launch { LiveTvLoader(this@LiveTvPanel).run() }
    }

    /**
     * lifecycleScope runs on the main dispatcher, so refreshLists touches the tiles on the UI
     * thread, after the current event finishes.
     */
    private fun reloadData() {
        val activity = host as HomeActivity
        activity.lifecycleScope.launch { refreshLists() }
    }

    // Mutes the preview while the window has no focus
    private val focusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        player?.volume = if (hasFocus) 1f else 0f
    }

    /**
     * Prefers the update button, then the update tile. Returns null when neither is shown, so
     * callers fall through to their next candidate.
     */
    private fun focusFallback(): View? {
        val update: View = updateButton
        val column = updateTile
        return when {
            update.isShown -> update
            column != null && column.isShown -> column
            else -> null
        }
    }

    /**
     * Each step tolerates a null player, so repeated calls do nothing more. currentStream and the
     * retry counters are left for startPlayback to reset.
     */
    fun releasePlayer() {
        handler.removeCallbacks(retryRunnable); handler.removeCallbacks(loadRunnable)
        playerListener?.detach(); playerListener = null; player?.stop(); player?.release(); player = null; mediaFactory = null
    }

    /**
     * Always makes the status visible; the spinner shows only while loading.
     */
    fun setStatus(message: String, loading: Boolean) { statusText.text = message; statusText.visibility = View.VISIBLE; spinner.visibility = if (loading) View.VISIBLE else View.GONE }

    private companion object {
        // Walks backwards from start (clamped to [from, until)) to the nearest visible view
        fun findVisibleView(views: List<View?>, start: Int, from: Int, until: Int): View? {
            // For example, start 12 with bounds [5, 10) is clamped to 9 and then walks down toward
            // 5.
            var index = start.coerceIn(from, until - 1)
            while (index >= from) {
                val view = views[index]
                if (view != null && view.visibility == View.VISIBLE) break
                index--
            }
            // Returns null when every view from the clamped start down to from is null or not
            // VISIBLE.
            return if (index >= from) views[index] else null
        }

        /**
         * With the default bounds, the walk can go back all the way to index 0.
         */
        fun findVisibleViewWithin(views: List<View?>, start: Int, from: Int = 0, until: Int = views.size): View? = findVisibleView(views, start, from, until)

        /**
         * Requests focus on the first candidate that is VISIBLE and actually shown. If none
         * qualifies, focus stays where it is.
         */
        fun focusFirstVisible(vararg views: View?) {
            views.firstOrNull { it != null && it.visibility == View.VISIBLE && it.isShown }?.requestFocus()
        }
    }
}
