/*
 * Drives the Kai home. onStart runs runSuspended on the activity's lifecycleScope, which loads the
 * expiry label, the category titles and the events row, then starts the periodic refresh. Each
 * focus move calls updateCarouselState, which swaps the carousel between the events adapter and
 * the titles adapter and keeps a saved position for each category. showItemDetail or showEvent
 * fills the info box. A title's details then load in DetailLoadTask through loadDetails and
 * loadMetadata and are kept in detailCache. detailJob is cancelled on every focus change and on
 * pause, so only the load for the latest title keeps running.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Home screen of the Kai theme: the menu row, a carousel with the focused card's titles or with
 * today's events, and an info box for the focused title. HomeMenuFactory builds the views.
 */
class EventsPanel(home: HomeActivity) : BaseScreen(home) {
    /**
     * Every launch here uses this activity's lifecycleScope, so the work is cancelled when the
     * activity is destroyed.
     */
    @JvmField val context: HomeActivity = home
    @JvmField val layoutFactory = ViewFactory(home)
    val session = SettingsStore(home)
    /**
     * Lazy, so the preferences file is opened on first use only; loadCollage reads its "fondo"
     * key.
     */
    @JvmField val lazyBackground: Lazy<SharedPreferences> = lazy { home.getSharedPreferences("kai_inicio", Context.MODE_PRIVATE) }

    /**
     * Menu cards indexed by currentIndex; the focused card decides what the carousel shows.
     */
    @JvmField val cards = ArrayList<CardItem>()
    @JvmField var collageView: ImageView? = null
    lateinit var backdropView: ImageView
    @JvmField var veil: View? = null
    @JvmField var refreshButton: TextView? = null
    @JvmField var secondaryButton: FrameLayout? = null
    @JvmField var footerText: TextView? = null
    lateinit var adapter: ItemAdapter7
    lateinit var eventsAdapter: ItemAdapter7
    lateinit var carousel: RecyclerView
    lateinit var infoBox: ViewGroup
    @JvmField var badgeView: TextView? = null
    @JvmField var titleView: TextView? = null
    @JvmField var genresContainer: LinearLayout? = null
    lateinit var synopsisView: TextView
    @JvmField var dataContainer: LinearLayout? = null

    /** The expiry label beside the update button. */
    val vence: TextView get() = footerText!!

    /**
     * Replaced as a whole by loadEvents, which also resets eventsPosition to 0.
     */
    @JvmField var events: List<EventEntry> = emptyList()
    @JvmField var eventsPosition = 0
    @JvmField var currentItems: List<FileEntry6> = emptyList()
    /**
     * Position within currentCategory. It is saved into positionsByCategory when another category
     * takes over.
     */
    @JvmField var selectedPosition = 0
    var currentItem: FileEntry6? = null
    var currentCategory = ""
    var currentIndex = 0
    var showingEvents = false
    /**
     * A category missing from this map shows an empty carousel, which is made invisible.
     */
    val itemsByCategory = HashMap<String, List<FileEntry6>>()
    val positionsByCategory = HashMap<String, Int>()
    /**
     * Keyed by id * 10_000_000_000 + size. For example, id 1 with size 42 gives 10_000_000_042, so
     * equal sizes under different ids map to different keys.
     */
    val detailCache = HashMap<Long, DetailInfoLocal>()
    /**
     * Replaced for each focused title; the previous job is cancelled first.
     */
    private var detailJob: Job? = null
    /**
     * Cancelled on each onStart, so runs of runSuspended do not stack.
     */
    private var loadJob: Job? = null
    /**
     * Built on the first getRootView call.
     */
    private val root = lazy { HomeMenuFactory(this, -1).invoke() as View }

    override fun getRootView(): View = root.value

    /**
     * Null when currentIndex points past the cards.
     */
    override fun getInitialFocus(): View? = cards.getOrNull(currentIndex)?.tile

    override fun onStart() {
        loadJob?.cancel()
        loadJob = context.lifecycleScope.launch { runSuspended(this@EventsPanel) }
    }

    /**
     * Only the detail load stops here. loadJob keeps running while the screen is paused.
     */
    override fun onPause() {
        detailJob?.cancel()
    }

    /** Shows the carousel of the focused menu card: its category's titles, today's events, or nothing. */
    fun updateCarouselState() {
        // With no card at currentIndex, nothing changes.
        val card = cards.getOrNull(currentIndex) ?: return
        val category = card.category
        showingEvents = card.showsEvents
        if (card.showsEvents) {
            // The identity checks skip setting the adapter or items again when they are already in
            // place.
            if (carousel.adapter !== eventsAdapter) carousel.adapter = eventsAdapter
            if (eventsAdapter.items !== events) eventsAdapter.setItems(events)
            // INVISIBLE rather than GONE, so the carousel keeps its space in the layout.
            carousel.visibility = if (events.isEmpty()) View.INVISIBLE else View.VISIBLE
            val event = events.getOrNull(eventsPosition)
            if (event != null) showEvent(event) else infoBox.visibility = View.INVISIBLE
        } else if (category != null) {
            // Going from "pelis" at position 5 to "series" stores pelis → 5 and restores the saved
            // series position, or 0.
            if (category != currentCategory) {
                positionsByCategory[currentCategory] = selectedPosition
                selectedPosition = positionsByCategory[category] ?: 0
                currentCategory = category
            }
            currentItems = itemsByCategory[category].orEmpty()
            if (carousel.adapter !== adapter) carousel.adapter = adapter
            if (adapter.items !== currentItems) adapter.setItems(currentItems)
            carousel.visibility = if (currentItems.isEmpty()) View.INVISIBLE else View.VISIBLE
            carousel.scrollToPosition(selectedPosition)
            val item = currentItems.getOrNull(selectedPosition)
            // A title shown by a focus move passes false, so its details wait for the pause unless
            // they are cached.
            if (item != null) showItemDetail(item, false) else hideInfo()
        } else {
            carousel.visibility = View.INVISIBLE
            hideInfo()
        }
    }

    private fun hideInfo() {
        currentItem = null
        detailJob?.cancel()
        infoBox.visibility = View.INVISIBLE
    }

    private fun clearInfo(title: String, premiere: Boolean) {
        infoBox.visibility = View.VISIBLE
        // showItemDetail shows the badge only for the first title of the current list.
        badgeView?.visibility = if (premiere) View.VISIBLE else View.GONE
        titleView?.text = title
        synopsisView.text = ""
        genresContainer?.removeAllViews()
        dataContainer?.removeAllViews()
    }

    fun showEvent(entry: EventEntry) {
        currentItem = null
        detailJob?.cancel()
        clearInfo(entry.title, false)
        // The chip shows the league's first word, for example "LIGA MX". Every EVENT_CATALOG entry
        // has at least one word, so first() finds one.
        addInfoChip(R.drawable.kai_ic_vivo, entry.kind.words.first())
    }

    /** Fills the info box with [item]; its details load after a short pause unless cached or [fromDownPress]. */
    fun showItemDetail(item: FileEntry6, fromDownPress: Boolean) {
        currentItem = item
        clearInfo(item.name, currentItems.firstOrNull() === item)
        detailJob?.cancel()
        // Checked before the launch so DetailLoadTask knows whether it can skip the pause.
        val cached = detailCache.containsKey(item.id * 10_000_000_000L + item.size)
        detailJob = context.lifecycleScope.launch { DetailLoadTask(this@EventsPanel, item, cached, fromDownPress).run() }
    }

    fun addGenreChips(genres: List<String>) {
        val box = genresContainer ?: return
        box.removeAllViews()
        for (g in genres) {
            // Each genre chip gets a scaled end margin of 12.
            box.addView(ViewFactory.createChip(layoutFactory, g), LinearLayout.LayoutParams(layoutFactory.wrapContent, layoutFactory.wrapContent).apply {
                marginEnd = layoutFactory.scaleDimen(12)
            })
        }
    }

    fun addInfoChip(iconRes: Int, text: String) {
        // A blank value adds no chip.
        if (text.isBlank()) return
        dataContainer?.addView(ViewFactory.createIconRowSmall(iconRes, text, layoutFactory), LinearLayout.LayoutParams(layoutFactory.wrapContent, layoutFactory.wrapContent).apply {
            marginEnd = layoutFactory.scaleDimen(28)
        })
    }

    /** The release year from the panel, else the item's own year; "" when neither is known. */
    fun formatAirDate(detail: DetailInfoLocal, item: FileEntry6): String =
        detail.airDate.trim().take(4).ifBlank { if (item.flags in 1900..2100) item.flags.toString() else "" }

    suspend fun loadDetails(item: FileEntry6): DetailInfoLocal? {
        val key = item.id * 10_000_000_000L + item.size
        // A null result is not stored, so a failed fetch is tried again on the next focus.
        detailCache[key]?.let { return it }
        return fetchDetails(this, item)?.also { detailCache[key] = it }
    }

    /** TMDB data to fill what the panel left empty; null when nothing is missing or the lookup fails. */
    suspend fun loadMetadata(detail: DetailInfoLocal, item: FileEntry6): MediaExtras? {
        // Returns null when the synopsis, genres, backdrop and a positive length are all present.
        if (detail.synopsis.isNotBlank() && detail.genres.isNotBlank() && !detail.background.isNullOrBlank() && detail.minutes > 0) return null
        return try {
            // id 1 searches as "tv" and any other id as "movie". The year comes from
            // formatAirDate; an air date of "2019-05-03" gives "2019".
            MediaHelper.loadMediaDetails(if (item.id == 1) "tv" else "movie", null, TitleCleaner.cleanTitle(item.name), formatAirDate(detail, item))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops; any other failure gives null.
            throw e
        } catch (_: Exception) {
            null
        }
    }

    fun reloadContent() {
        context.lifecycleScope.launch { StateRefresher(this@EventsPanel).run() }
    }

    /** Without a stored backdrop, the whole screen shows a random poster of the catalogue. */
    suspend fun loadCollage() {
        val view = collageView ?: return
        // A stored backdrop takes priority, so the collage loads only when none is stored.
        if (lazyBackground.value.getString("fondo", null) != null) return
        val urls = try {
            // A failed catalogue read gives an empty list, and the view is then left as it is.
            CatalogRepository3.collectRandomUrls(CatalogRepository3.loadCachedCatalog(session))
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            emptyList()
        }
        val url = urls.randomOrNull() ?: return
        view.load(url)
        view.visibility = View.VISIBLE
    }

    /**
     * Kind 11 routes a title click and kind 12 an event click, with the carousel as the clicked
     * view.
     */
    fun entergame(item: FileEntry6) = ClickRouter2(this, 11, item).onClick(carousel)

    fun enterEvent(entry: EventEntry) = ClickRouter2(this, 12, entry).onClick(carousel)

    companion object {
        /** The leagues the events row looks for, in row order. */
        @JvmField val EVENT_CATALOG: List<EventKind> = listOf(
            EventKind(listOf("LIDOM"), R.drawable.lg_lidom),
            EventKind(listOf("MLB"), R.drawable.lg_mlb),
            EventKind(listOf("NBA"), R.drawable.lg_nba),
            EventKind(listOf("NFL"), R.drawable.lg_nfl),
            EventKind(listOf("NHL"), R.drawable.lg_nhl),
            EventKind(listOf("MLS"), R.drawable.lg_mls),
            EventKind(listOf("LIGA MX", "LIGAMX"), R.drawable.lg_ligamx),
            EventKind(listOf("PREMIER LEAGUE", "EPL"), R.drawable.lg_premier),
            EventKind(listOf("LALIGA", "LA LIGA"), R.drawable.lg_laliga),
            EventKind(listOf("CHAMPIONS"), R.drawable.lg_champions),
            EventKind(listOf("F1", "FORMULA 1"), R.drawable.lg_f1),
            EventKind(listOf("UFC"), R.drawable.lg_ufc),
            EventKind(listOf("WWE"), R.drawable.lg_wwe),
        )

        @JvmStatic
        fun launchActivity(panel: EventsPanel, cls: Class<*>) {
            panel.context.startActivity(Intent(panel.context, cls))
        }

        /** Expiry, titles and events, then the periodic refresh. */
        @JvmStatic
        suspend fun runSuspended(panel: EventsPanel) {
            // The steps run in order. A failure while loading events is swallowed, so the refresh
            // still starts.
            expiryDateLoader(panel)
            StateRefresher(panel).run()
            try {
                loadEvents(panel, null, null)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
            }
            ChannelRefreshTask(panel).run()
        }

        /** One event a league: the first live channel whose name holds one of its words. */
        @JvmStatic
        suspend fun loadEvents(panel: EventsPanel, streams: List<LiveStream>?, kinds: List<EventKind>?) {
            // Passed-in streams are reused; otherwise they are fetched, and a fetch failure goes
            // to the caller.
            val all = streams ?: ApiRepository.getLiveStreams(panel.session.user, panel.session.pass)
            val found = withContext(Dispatchers.Default) {
                // Duplicate stream ids keep their first entry, and each name is normalised once
                // before the league search.
                val named = all.distinctBy { it.streamId }.map { it to CommonUtils2.normalizeName(it.name) }
                (kinds ?: EVENT_CATALOG).mapNotNull { kind ->
                    val hit = named.firstOrNull { (_, n) -> kind.words.any { n.contains(" $it ") } }?.first
                    // A word matches only with a space on each side in the normalised name, so
                    // "NBA" does not match inside "WNBA". Leagues with no channel are dropped, and
                    // the row follows catalogue order.
                    hit?.let { EventEntry(kind, it.categoryId.orEmpty(), it.streamId, it.name) }
                }
            }
            // This runs after withContext returns, on the caller's dispatcher. The carousel is
            // redrawn only while it shows events; otherwise updateCarouselState picks up the list
            // later.
            panel.events = found
            panel.eventsPosition = 0
            if (panel.showingEvents) panel.updateCarouselState()
        }

        /** The panel's details of a movie or series; null for channels and on failure. */
        @JvmStatic
        suspend fun fetchDetails(panel: EventsPanel, item: FileEntry6?): DetailInfoLocal? {
            if (item == null) return null
            val user = panel.session.user
            val pass = panel.session.pass
            return try {
                // id 1 is a series, whose info gives no length, so minutes is 0. id 2 gives null.
                // Any other id is a movie whose duration is parsed to minutes. In each case size
                // serves as the id for the request.
                when (item.id) {
                    1 -> ApiRepository.getSeriesInfo(user, pass, item.size).info?.let {
                        DetailInfoLocal(it.plot.orEmpty().trim(), it.genre.orEmpty(), it.releaseDate.orEmpty(), 0, it.backdrop, it.youtubeTrailer)
                    }
                    2 -> null
                    else -> ApiRepository.getVodInfo(user, pass, item.size).info?.let {
                        DetailInfoLocal(
                            it.plot.orEmpty().trim(), it.genre.orEmpty(), it.releaseDate.orEmpty(),
                            CommonUtils.parseDurationMinutes(it.duration), it.backdrop, it.youtubeTrailer,
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown; any other failure gives null, so the info box keeps
                // only the title.
                throw e
            } catch (_: Exception) {
                null
            }
        }
    }
}

/** The Kai home's carousel titles by menu category. */
fun mapCategoryItems(catalog: ContentLists2): Map<String, List<FileEntry6>> =
    listOf("pelis", "series", "docs", "conciertos").associateWith { CatalogRepository3.loadLimited(it, catalog, 40) }
