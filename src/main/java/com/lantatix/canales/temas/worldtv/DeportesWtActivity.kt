/*
 * Shows a TV screen of sports channels: a header with a refresh button, a grid of category cards
 * five to a row, and a vertical list of channel cards for the selected category. refresh loads
 * categories and a status map through SportsLoader and restores the last chosen category by the
 * name kept in the companion. selectCategory then feeds the list through setStreams, which also
 * starts an EPG load whose completion rebinds the visible rows with bindCard. handleKey moves
 * D-pad focus between the refresh button, the grid and the list. A main-thread handler runs a
 * delayed scroll action and a refresh task posted 60 seconds after onStart. Opening a live game
 * marks its teams as pending, and onRestart commits them and refocuses the launched channel.
 */
package com.lantatix.canales.temas.worldtv

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R

import kotlinx.coroutines.launch

import app.core.ActivityCallbackFunction
import app.core.AppHelpers2
import app.core.BaseTvActivity3
import app.core.ViewFactory2
import app.core.ChannelRowBinder
import app.core.EventCardViews
import app.core.EpgEntry
import app.core.CommonUtils
import app.core.CommonUtils2
import app.core.LiveUtils
import app.core.loadDeportesWt
import app.core.MathUtil
import app.core.PeriodicUpdater2
import app.core.RetryAction
import app.core.ScrollListener
import app.core.SettingsAdapter
import app.core.SportsCardFactory
import app.core.SportsHelper
import app.core.SportsLoader
import app.core.SportsSchedule
import app.core.StringUtils3
import app.core.TextFormat
import app.core.Topic
import app.core.ViewActionListener

class DeportesWtActivity : BaseTvActivity3(2) {

    companion object {
        const val TAG = "DeportesWt"
        /**
         * Name of the selected category, kept in the companion so it outlives this activity
         * instance; refresh looks the name up in the new category list to restore the selection,
         * falling back to index 0 when it is missing or null.
         */
        @JvmField
        @Volatile
        var currentCategoryName: String? = null

        /**
         * Keyword pattern handed to SportsLoader.loadHybrid on every refresh; the F1 entry is
         * bounded by word boundaries, while the other alternatives can match inside longer words.
         */
        val sportsPattern = Regex(
            "DEPORT|SPORT|FUTBOL|FUTBALL|SOCCER|NBA|NFL|MLB|NHL|NCAA|UFC|ESPN|TUDN|" +
                "PPV|EVENTOS|LMP|LIDOM|FORMULA|\\bF1\\b|BOX|WWE|LIGA|TENIS|TENNIS|GOLF"
        )

        // Walks up from the view to the direct child of the list and returns its adapter position.
        @JvmStatic
        fun positionOf(list: RecyclerView, view: View?): Int {
            var current = view
            while (current != null) {
                // Identity check against the list: a view nested deep inside a card resolves to
                // that card's position, never to the position of an inner child.
                if (current.parent === list) {
                    return list.getChildAdapterPosition(current)
                }
                current = current.parent as? View
            }
            // Reached when the view is null or is not inside the list; callers treat any negative
            // value as "not in this list", and getChildAdapterPosition can also yield -1 for a
            // child that has no adapter position.
            return -1
        }
    }

    lateinit var zoneLayout: FrameLayout
    lateinit var rowsView: RecyclerView
    lateinit var rowsAdapter: SettingsAdapter
    lateinit var emptyView: TextView
    /**
     * Category name paired with its streams, in loader order; the grid shows one card per pair,
     * and selectedCategory indexes into it.
     */
    var categories: List<Pair<String, List<LiveStream>>> = emptyList()
    var selectedCategory = 0
    /**
     * Streams of the selected category, in the same order as the rows adapter; every
     * position-based action resolves through elementAtOrNull, so stale positions are ignored.
     */
    @JvmField var streams: List<LiveStream> = emptyList()
    /**
     * Set while a load is running, so a second refresh request returns at once instead of starting
     * an overlapping load.
     */
    var refreshing = false
    lateinit var refreshButton: TextView
    lateinit var cardsView: RecyclerView
    lateinit var cardsAdapter: SettingsAdapter
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Posted 250 ms after each setStreams call; setStreams removes any pending copy first, so
     * rapid category changes leave only one queued run.
     */
    @JvmField val scrollRunnable = RetryAction(this, 0)
    /**
     * Sports status per stream, looked up through AppHelpers2.findStreamValue in bindCard and
     * openStream; it is replaced as a whole on each refresh.
     */
    var streamStatusMap: Map<Long, Topic> = emptyMap()
    /**
     * Team names from SportsHelper.frequentTeams, reloaded in refresh and onRestart; bindCard uses
     * them to decide whether a game gets a star prefix.
     */
    var favorites: Set<String> = emptySet()
    /**
     * Posted once 60 seconds after onStart and removed in onStop and onDestroy.
     */
    val refreshTask = PeriodicUpdater2(this, 16)

    /**
     * Builds the column top to bottom: header with title and refresh button, the category grid at
     * a fixed 624 dp height, then a zone holding the channel list and an overlaid status text that
     * fills the remaining height.
     */
    override fun buildMenu(col: LinearLayout) {
        val header = FrameLayout(this)
        header.addView(
            getViewFactory().textByVariant(
                getString(R.string.wt_deportes),
                44,
                -526085,
                true,
                1
            )
        )
        refreshButton = getViewFactory().textByVariant(
            getString(R.string.wt_actualizar),
            34,
            -15150912,
            false,
            1
        )
        refreshButton.setPadding(
            getViewFactory().dpToPx(16),
            getViewFactory().dpToPx(4),
            getViewFactory().dpToPx(16),
            getViewFactory().dpToPx(6)
        )
        refreshButton.background = ViewFactory2.stateDrawableTriple(
            ViewFactory2.shapeDrawableDp(getViewFactory(), 0, 12, 4, -15150912, false, 0),
            null,
            null
        )
        refreshButton.isFocusable = true
        refreshButton.isClickable = true
        refreshButton.setOnClickListener(ViewActionListener(this, 21))
        header.addView(
            refreshButton,
            FrameLayout.LayoutParams(
                getViewFactory().wrapSize,
                getViewFactory().wrapSize,
                Gravity.TOP or Gravity.END
            ).apply {
                // A negative margin pulls the button slightly past the header's right edge.
                rightMargin = getViewFactory().dpToPx(-4)
            }
        )
        col.addView(
            header,
            LinearLayout.LayoutParams(getViewFactory().fillSize, getViewFactory().wrapSize)
                .apply { topMargin = getViewFactory().dpToPx(44) }
        )
        // The grid is created with 5 per row; handleKey hard-codes the same 5 for its row and
        // column arithmetic, so both must change together.
        cardsView = CommonUtils2.createRejillaList(this, 5)
        cardsAdapter = SettingsAdapter(
            SportsCardFactory(this, 0),
            ChannelRowBinder(this, 0),
            1
        )
        cardsView.adapter = cardsAdapter
        col.addView(
            cardsView,
            LinearLayout.LayoutParams(getViewFactory().fillSize, getViewFactory().dpToPx(624))
                .apply { topMargin = getViewFactory().dpToPx(14) }
        )

        // The channel list and emptyView share this FrameLayout, so the status text is drawn over
        // the list, 50 dp below its top.
        zoneLayout = FrameLayout(this)
        rowsView = CommonUtils2.createListView(this, false)
        rowsAdapter = SettingsAdapter(
            SportsCardFactory(this, 1),
            ChannelRowBinder(this, 1),
            1
        )
        rowsView.adapter = rowsAdapter
        rowsView.addOnScrollListener(ScrollListener(this, 1))
        rowsView.setPadding(0, getViewFactory().dpToPx(10), 0, getViewFactory().dpToPx(40))
        zoneLayout.addView(
            rowsView,
            FrameLayout.LayoutParams(
                getViewFactory().fillSize, getViewFactory().fillSize
            )
        )
        // Starts with the loading text; setStreams changes it only once categories exist, so it
        // stays on loading until a load returns categories.
        emptyView = getViewFactory().textByVariant(
            getString(R.string.wt_cargando_canales),
            30,
            -5721918,
            false,
            3
        )
        emptyView.gravity = Gravity.CENTER
        zoneLayout.addView(
            emptyView,
            FrameLayout.LayoutParams(
                getViewFactory().fillSize,
                getViewFactory().wrapSize,
                Gravity.TOP
            ).apply {
                topMargin = getViewFactory().dpToPx(50)
            }
        )
        col.addView(
            zoneLayout,
            LinearLayout.LayoutParams(getViewFactory().fillSize, 0, 1f).apply {
                topMargin = getViewFactory().dpToPx(6)
            }
        )
        // The menu is pointed at the channel zone before postFocusTarget runs, so focus handling
        // starts from there.
        getMenu().targetView = this.zoneLayout
        getMenu().anchorView = this.zoneLayout
        getMenu().postFocusTarget()
    }

    override fun initContent() {
        // First load runs without the "updating" message; later loads can pass true to show it.
        refresh(showMessage = false)
    }

    /**
     * Only key-down events are handled, and focus is resolved against the channel list first, then
     * the category grid, then the refresh button; returning false hands the key to default focus
     * search.
     */
    override fun handleKey(event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false

        val focusedView = currentFocus ?: return false
        val keyCode = event.keyCode
        val channelPosition = positionOf(rowsView, focusedView)

        if (channelPosition >= 0) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up from the first channel jumps to the selected category card instead of the
                    // nearest grid cell.
                    if (channelPosition == 0) {
                        CommonUtils2.scrollAndFocusLater(cardsView, selectedCategory, 10)
                        return true
                    }
                }

                KeyEvent.KEYCODE_MENU,
                KeyEvent.KEYCODE_INFO -> {
                    // Held keys are consumed but only the first press acts, so a long press opens
                    // one dialog or toggles a favorite once.
                    if (event.repeatCount == 0) {
                        openChannelInfo(channelPosition)
                    }
                    return true
                }

                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_BUTTON_Y,
                KeyEvent.KEYCODE_MEDIA_PLAY -> {
                    if (event.repeatCount == 0) {
                        toggleFavorite(channelPosition)
                    }
                    return true
                }

                // Left and right are swallowed so focus cannot leave the vertical channel list
                // sideways.
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT -> return true
            }
            return false
        }

        val categoryPosition = positionOf(cardsView, focusedView)
        if (categoryPosition >= 0) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Last row of categories -> jump to first channel
                    val lastRow = (categories.size - 1) / 5
                    // Example with 12 categories: lastRow = 11 / 5 = 2, so down on card 7 (row 1)
                    // falls through to default handling, while down on card 10 or 11 (row 2) goes
                    // to the first channel, or stays put when the list is empty.
                    if (categoryPosition / 5 < lastRow) return false
                    if (streams.isNotEmpty()) {
                        CommonUtils2.scrollAndFocusLater(rowsView, 0, 10)
                    }
                    return true
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left on the first card of any row is consumed so focus does not wrap to the
                    // previous row.
                    if (categoryPosition % 5 == 0) return true
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Positions 0 to 4 are the top row; up from there goes to the refresh button.
                    if (categoryPosition < 5) {
                        refreshButton.requestFocus()
                        return true
                    }
                }
            }
            return false
        }

        // Down from the refresh button returns to the selected category card, and is consumed even
        // when there are no categories yet.
        if (focusedView === refreshButton &&
            keyCode == KeyEvent.KEYCODE_DPAD_DOWN
        ) {
            if (categories.isNotEmpty()) {
                CommonUtils2.scrollAndFocusLater(
                    cardsView,
                    selectedCategory,
                    10
                )
            }
            return true
        }

        return false
    }

    /**
     * Reads the current stream list once; loadDeportesWt gets that list twice, and when it
     * finishes the attached rows are rebound so newly cached EPG data shows up.
     */
    fun refreshEpg() {
        val entries = streams
        if (entries.isEmpty()) return
        val categoryTitle = categories.elementAtOrNull(
            selectedCategory
        )?.first.orEmpty()
        // Runs in lifecycleScope, so the load is cancelled with the activity and
        // refreshVisibleRows never runs after destruction.
        lifecycleScope.launch {
            loadDeportesWt(this@DeportesWtActivity, entries, entries)
            refreshVisibleRows()
        }
    }

    fun selectCategory(
        position: Int,
        moveFocus: Boolean
    ) {
        // An out-of-range index is ignored; this is also how an empty category list leaves the
        // channel list and status text untouched.
        if (position !in categories.indices) return

        val previousPosition = selectedCategory
        selectedCategory = position
        currentCategoryName = categories[position].first
        // The old card is notified only if its index still exists in the grid, since a refresh can
        // shrink the list below the previous selection; both cards rebind to show the new
        // selection.
        if (previousPosition != position &&
            previousPosition in 0 until (cardsAdapter.items as List<*>).size
        ) {
            cardsAdapter.notifyItemChanged(previousPosition)
        }
        cardsAdapter.notifyItemChanged(position)

        setStreams(categories[position].second)
        // Each category opens scrolled to its first channel; focus moves there only when the
        // caller asks and there is a channel to focus.
        rowsView.scrollToPosition(0)
        if (moveFocus && streams.isNotEmpty()) {
            CommonUtils2.scrollAndFocusLater(rowsView, 0, 10)
        }
    }

    /**
     * Toggles the stream's favorite state in the settings set, persists it, shows a toast, and
     * rebinds only that row so its star icon updates.
     */
    fun toggleFavorite(position: Int) {
        val stream = streams.elementAtOrNull(position) ?: return
        @Suppress("UNCHECKED_CAST")
        val favorites = getSettings().favorites as MutableSet<Long>
        val willSave = !StringUtils3.isFavorite(
            stream,
            favorites
        )

        if (willSave) {
            TextFormat.addFavorite(stream, favorites)
        } else {
            TextFormat.removeFavorite(stream, favorites)
        }

        getSettings().setFavorites(favorites)

        Toast.makeText(
            this,
            if (willSave) R.string.live_fav_on
            else R.string.live_fav_off,
            Toast.LENGTH_SHORT
        ).show()

        rowsAdapter.notifyItemChanged(position)
    }

    /**
     * Opens a two-item dialog: watch the channel, then add or remove the favorite depending on the
     * current state; the chosen index goes to ActivityCallbackFunction together with the row
     * position.
     */
    private fun openChannelInfo(position: Int) {
        val stream = streams.elementAtOrNull(position) ?: return
        val isFromFavorite = StringUtils3.isFavorite(
            stream,
            getSettings().favorites
        )

        val items = listOf(
            getString(R.string.wt_ver_canal),
            getString(
                if (isFromFavorite) R.string.wt_quitar_fav
                else R.string.wt_agregar_fav
            )
        )

        CommonUtils.showSelectionDialog(
            this,
            TextFormat.cleanName(stream),
            items,
            @Suppress("UNCHECKED_CAST")
            (ActivityCallbackFunction(
                position,
                2,
                this
            ) as (Int) -> Unit)
        )
    }

    /**
     * Fills a channel card in three layers: EPG text first, then sports status from
     * streamStatusMap overrides the status line, then the favorite icon; views without an
     * EventCardViews tag are skipped.
     */
    fun bindCard(view: View, stream: LiveStream) {
        val holder = view.tag as? EventCardViews ?: return

        holder.nameText.text =
            stream.name.trim()

        CommonUtils2.loadImage(
            holder.logoView,
            stream.streamIcon
                ?.takeIf { it.isNotBlank() },
            getViewFactory().dpToPx(270),
            getViewFactory().dpToPx(180),
            getViewFactory().dpToPx(14)
        )

        // The EPG comes only from the cache here; refreshEpg fills that cache and then calls
        // refreshVisibleRows to run this again.
        @Suppress("UNCHECKED_CAST")
        val epg = LiveUtils.getCachedEpg(stream.streamId) as List<EpgEntry>?
        val now = System.currentTimeMillis()
        val current = LiveUtils.findSegment(now, epg)
        val currentEnd = current?.end ?: now
        // The next programme is the first entry that starts at or after the current one's end, or
        // after now when nothing is airing; with a current show ending at 21:00, an entry at 21:00
        // qualifies.
        val next = epg?.firstOrNull { it.start >= currentEnd }
        val categoryText =
            categories.elementAtOrNull(selectedCategory)?.first.orEmpty()

        // With a current programme the second line shows the next one, then its description, then
        // the category name; with no cache entry, EPG-only streams show the loading text, and any
        // stream with EPG but no current programme shows the no-guide text.
        if (current != null) {
            holder.statusText.text = current.title
            holder.timeText.text = next?.let {
                getString(
                    R.string.wt_siguiente,
                    LiveUtils.formatTime(this, it.start),
                    it.title
                )
            } ?: current.description.ifBlank {
                categoryText
            }
        } else if (epg == null) {
            holder.statusText.text =
                if (LiveUtils.isEpgOnly(stream)) {
                    getString(R.string.wt_cargando_guia)
                } else {
                    getString(R.string.wt_sin_guia)
                }
            holder.timeText.text = categoryText
        } else {
            holder.statusText.text =
                getString(R.string.wt_sin_guia)
            holder.timeText.text = categoryText
        }

        // Game status "in" colours the status line differently from any other or missing status,
        // even when no game info exists.
        val topic = (AppHelpers2.findStreamValue(stream, streamStatusMap) as Topic?)
        val gameInfo = topic?.cachedInfo
        val isCardInProgress =
            gameInfo?.status == "in"
        holder.statusText.setTextColor(
            if (isCardInProgress) -38037
            else -1841428
        )

        // The star prefix replaces the trimmed name set above with the cleaned name, and applies
        // only to games of teams in favorites.
        if (topic != null && gameInfo != null) {
            if (
                SportsHelper
                    .isFavoriteGame(topic, favorites)
            ) {
                StringUtils3.setPrefixedText(
                    holder.nameText,
                    "\u2b50 ",
                    TextFormat.cleanName(stream)
                )
            }

            val (homeTeam, awayTeam) =
                SportsSchedule.teamsOf(topic)
            // When both teams have a tag, the tags sit between the names: names A and B with tags
            // 2 and 1 give "A 2 - 1 B"; otherwise the text is "A vs B".
            val versusText =
                if (
                    homeTeam.tag != null &&
                    awayTeam.tag != null
                ) {
                    "${homeTeam.name} ${homeTeam.tag} - " +
                        "${awayTeam.tag} ${awayTeam.name}"
                } else {
                    "${homeTeam.name} vs ${awayTeam.name}"
                }

            // Status "in" adds the detail text, "post" is marked final, and any other status shows
            // the time label and countdown; empty extra parts are dropped along with their
            // separator.
            holder.statusText.text =
                when (gameInfo.status) {
                    "in" ->
                        "\uD83D\uDD34 $versusText" +
                            SportsSchedule.detailText(topic)
                                .takeIf { it.isNotEmpty() }
                                ?.let { " · $it" }
                                .orEmpty()

                    "post" ->
                        "\u2714 Final · $versusText"

                    else ->
                        "\uD83D\uDD56 " +
                            "${SportsSchedule.timeLabel(topic)} · " +
                            "${homeTeam.name} vs ${awayTeam.name}" +
                            SportsSchedule.countdownNow(topic)
                                .takeIf { it.isNotEmpty() }
                                ?.let { " · $it" }
                                .orEmpty()
                }

            // Game detail replaces the second line only when no EPG programme is airing, so live
            // EPG text wins over the game detail.
            if (current == null) {
                holder.timeText.text =
                    gameInfo.detail
                        .takeIf { it.isNotBlank() }
                        ?: categoryText
            }
        }

        val isFavorite = StringUtils3.isFavorite(
            stream,
            getSettings().favorites
        )

        holder.favIcon.setImageResource(
            if (isFavorite) R.drawable.wt_ic_estrella_llena
            else R.drawable.wt_ic_estrella
        )
        holder.favIcon.setColorFilter(
            if (isFavorite) -673466
            else -9735291
        )
    }

    /**
     * Swaps the visible channel list: updates the adapter, the status text and the menu count,
     * then queues the scroll action and starts an EPG load for the new list.
     */
    fun setStreams(value: List<LiveStream>) {
        streams = value
        rowsAdapter.setItems(value)

        if (value.isEmpty()) {
            // With no categories loaded yet the loading text is kept; only an empty category gets
            // the "no channels" text.
            if (categories.isNotEmpty()) {
                emptyView.text =
                    getString(R.string.wt_sin_canales)
                emptyView.visibility = View.VISIBLE
            }
            getMenu().setMessage(
                ""
            )
        } else {
            emptyView.visibility = View.GONE
            getMenu()
                .setMessage(
                    resources.getQuantityString(
                        R.plurals.wt_n_canales_dep,
                        value.size,
                        value.size
                    )
                )
        }

        // Removing before posting keeps a single pending scroll action, 250 ms after the latest
        // call.
        handler.removeCallbacks(scrollRunnable)
        handler.postDelayed(scrollRunnable, 250)
        refreshEpg()
    }

    override fun onDestroy() {
        // Passing null removes every callback and message on this handler, including the scroll
        // action and refresh task.
        handler.removeCallbacksAndMessages(
            null
        )
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // Skipped until the base activity is ready, since the lists and adapters may not be set up
        // yet.
        if (!ready) return

        val sportsHelper = SportsHelper
        // Teams marked pending in openStream are committed first, so the reloaded favorites
        // already include them.
        sportsHelper.commitPendingTeams(this)
        favorites =
            sportsHelper.frequentTeams(this)

        refreshVisibleRows()
        // Finds the channel the player was launched for; when focus is not already on it, the list
        // scrolls to it, and with no focused view positionOf returns -1, so the scroll always
        // happens.
        val returnPosition =
            streams.indexOfFirst {
                it.streamId ==
                    PlayerVivoWt
                        .launchStreamId
            }
        if (returnPosition >= 0) {
            val focusedView =
                currentFocus ?: rowsView

            if (
                positionOf(
                    rowsView,
                    focusedView
                ) != returnPosition
            ) {
                CommonUtils2.scrollAndFocusLater(
                    rowsView,
                    returnPosition,
                    10
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Removing first keeps a single pending task when onStart runs again without onStop.
        handler.removeCallbacks(
            refreshTask
        )
        handler.postDelayed(
            refreshTask,
            60_000
        )
    }

    override fun onStop() {
        handler.removeCallbacks(
            refreshTask
        )
        super.onStop()
    }

    /**
     * Loads categories and status data in the background, then restores the category chosen before
     * by name.
     */
    fun refresh(
        showMessage: Boolean
    ) {
        // Requests made while a load is running are dropped rather than queued.
        if (refreshing) return

        refreshing = true
        favorites =
            SportsHelper
                .frequentTeams(this)

        if (showMessage) {
            getMenu()
                .showMessage(
                    getString(
                        R.string.wt_actualizando
                    ),
                    1_500
                )
        }

        lifecycleScope.launch {
            val sportsData =
                SportsLoader.loadHybrid(
                    this@DeportesWtActivity,
                    sportsPattern
                )

            // The flag is cleared even when the activity is finishing, so a later instance is not
            // blocked by it.
            refreshing = false
            if (isFinishing || isDestroyed) {
                return@launch
            }

            categories =
                sportsData.categories
            streamStatusMap =
                sportsData.statusMap

            cardsAdapter.setItems(categories)

            // Reads the companion name, which selectCategory updates on every selection.
            val selected =
                currentCategoryName
            val categoryIndex =
                categories.indexOfFirst {
                    it.first == selected
                }
            selectCategory(
                if (categoryIndex >= 0) categoryIndex else 0,
                false
            )
        }
    }

    /**
     * Rebinds only the attached rows in place, without notifying the adapter; rows whose adapter
     * position is outside streams are skipped.
     */
    fun refreshVisibleRows() {
        for (index in 0 until rowsView.childCount) {
            val childView =
                rowsView.getChildAt(index)
            val position =
                rowsView.getChildAdapterPosition(
                    childView
                )

            if (
                position in streams.indices
            ) {
                bindCard(
                    childView,
                    streams[position]
                )
            }
        }
    }

    fun openStream(
        position: Int
    ) {
        val stream =
            streams.elementAtOrNull(
                position
            ) ?: return

        // Teams of a game in progress are marked pending with the stream id before the player
        // opens; onRestart commits them on return.
        val status =
            AppHelpers2
                .findStreamValue(stream, streamStatusMap) as Topic?

        if (
            status?.cachedInfo?.status ==
                "in"
        ) {
            SportsHelper
                .markPendingTeams(
                    this,
                    SportsHelper
                        .teamNames(status),
                    stream.streamId
                )
        }

        // The player gets the whole channel list, the start position and the category name.
        PlayerVivoWt.openLivePlayer(
            this,
            streams,
            position,
            categories.elementAtOrNull(
                selectedCategory
            )?.first.orEmpty()
        )
    }
}
