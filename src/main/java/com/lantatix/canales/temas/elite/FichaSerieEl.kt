/*
 * Shows a series detail screen. attachContent reads the series id, name and poster from the intent
 * and builds a fixed layout: a 14-row season rail, six episode cards and a focus frame.
 * setupContent starts loadSeriesEpisodes in the lifecycle scope. The state is seasons,
 * selectedSeason, the per-season episode index map and focusInEpisodes, which decides whether the
 * D-pad moves through seasons or episodes. handleKey and shouldConfirmExit change that state and
 * then call refreshViews, which redraws every row and card from it. onResume re-reads the
 * last-watched chapter from prefs and, when it differs from savedProgress, calls restoreSelection
 * to move the selection before redrawing.
 */
package com.lantatix.canales.temas.elite

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.BaseTvActivity
import app.core.BuildFlags
import app.core.EpisodeCard
import app.core.FadingImageView
import app.core.GradientView
import coil.size.Scale
import app.core.IndexedItems
import app.core.MainDialogs
import app.core.Pair2
import coil.request.ImageRequest
import app.core.loadSeriesEpisodes
import app.core.SortableItem
import app.core.DetailNavigator
import app.core.ViewHelpers
import app.core.TypefaceHolder
import app.core.ViewFactory2
import com.ziontv.tv.R
import kotlinx.coroutines.launch

/**
 * Series ficha: left season list + a column of episode cards with a progress bar under each thumbnail.
 */
class FichaSerieEl : BaseTvActivity() {

    /**
     * Id of the series, read from the "series_id" extra; it keys every prefs lookup for progress
     * and watched episodes and is passed on as "el_ep_serie".
     */
    var contentId = 0L
    var seriesName = ""
    var seriesPoster: String? = null
    /**
     * Index into seasons, not a season number; handleKey keeps it within 0 to seasons.size - 1.
     */
    var selectedSeason = 0
    var seasons = listOf<IndexedItems>()
    /**
     * Index of the season shown in the first rail row; refreshViews moves it only as far as needed
     * to keep selectedSeason among the 14 visible rows.
     */
    var scrollOffset = 0
    /**
     * Remembers the chosen episode for each season index, so moving to another season and back
     * returns to the same episode; selectedEpisodeIndex clamps stored values when it reads them.
     */
    val episodeIndexBySeason = HashMap<Int, Int>()
    /**
     * 0 means the season rail has focus and 1 means the episode column does; no other value is
     * ever assigned.
     */
    var focusInEpisodes = 0

    /**
     * Set only by the first key-down of an OK key and cleared on its key-up, so a release without
     * a matching press on this screen does nothing.
     */
    var okPressed = false

    lateinit var backdrop: FadingImageView
    lateinit var plotView: TextView
    lateinit var loadingView: TextView
    val seasonViews = ArrayList<TextView>()
    val episodeCards = ArrayList<EpisodeCard>()
    lateinit var episodeFrame: View

    /**
     * Last chapter value read by restoreSelection, kept so onResume can tell whether the stored
     * progress changed while another screen was open.
     */
    var savedProgress: Pair2<Long, Boolean>? = null

    override fun attachContent(root: FrameLayout) {
        contentId = intent.getLongExtra("series_id", 0L)
        seriesName = intent.getStringExtra("series_name").orEmpty()
        seriesPoster = intent.getStringExtra("series_poster")

        backdrop = FadingImageView(this, 0.45f, 0.30f)
        root.addView(backdrop, settings.layoutParams(945, 0, 975, 1080))
        root.addView(
            GradientView(
                this, intArrayOf(0xB30C0C0C.toInt(), 0x660C0C0C, 0x000C0C0C),
                floatArrayOf(0f, 0.6f, 1f), false
            ),
            settings.layoutParams(0, 0, 1920, 330)
        )

        val title = settings.textByVariant(seriesName, 60, Color.WHITE, true, 1)
        applyShadow(this, title)
        title.typeface = TypefaceHolder.getIconTypeface()
        root.addView(title, settings.layoutParams(144, 52, 1632, settings.wrapSize))

        plotView = settings.textByVariant("", 27, TEXT_2, false, 4).apply {
            applyShadow(this@FichaSerieEl, this)
            setLineSpacing(6f * settings.density, 1f)
        }
        root.addView(plotView, settings.layoutParams(144, 150, 1632, settings.wrapSize))

        // Left season rail
        repeat(14) { index ->
            val view = settings.textByVariant("", 29, TEXT_2, false, 1).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(settings.dpToPx(22), 0, settings.dpToPx(16), 0)
                visibility = View.INVISIBLE
            }
            root.addView(view, settings.layoutParams(168, 360 + index * 50, 480, 46))
            seasonViews.add(view)
        }

        // Right episode column (6 cards, the selected episode sits in the third slot)
        repeat(6) { index ->
            val card = FrameLayout(this).apply { visibility = View.INVISIBLE }
            val thumb = ImageView(this).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                background = ViewFactory2.solidBoxDefault(settings, 0xFF1A1A1C.toInt(), 8, 12)
                clipToOutline = true
            }
            card.addView(thumb, settings.layoutParams(0, 0, 225, 157))

            // The bar overlays the bottom 6 of the 157-high thumbnail, starting at 151; it starts
            // at zero width and refreshViews sets its width from the episode's watched fraction.
            val progressFill = View(this).apply {
                background = ViewFactory2.solidBoxDefault(settings, 0xFF40ABFF.toInt(), 0, 14)
            }
            card.addView(progressFill, settings.layoutParams(0, 151, 0, 6))

            val typoTitle = settings.textByVariant("", 30, TEXT_2, true, 2)
            applyShadow(this, typoTitle)
            card.addView(
                typoTitle,
                settings.layoutParams(244, 0, 773, settings.wrapSize)
            )
            val typoMeta = settings.textByVariant("", 24, META_DIM, false, 1).apply {
                applyShadow(this@FichaSerieEl, this)
            }
            card.addView(
                typoMeta,
                settings.layoutParams(244, 84, 773, settings.wrapSize)
            )

            root.addView(card, settings.layoutParams(792, 463 + (index - 2) * 204, 1017, 157))
            // EpisodeCard receives the bar, container, thumbnail, title and meta views in that
            // order; refreshViews reads them back as progress, card, poster, title and meta.
            episodeCards.add(EpisodeCard(progressFill, card, thumb, typoTitle, typoMeta))
        }

        // Sky-blue focus ring around the active episode card (drawn on top)
        episodeFrame = View(this).apply {
            background = settings.solidBox(0, 10, 4, 0xFF33C8F0.toInt())
            visibility = View.INVISIBLE
        }
        root.addView(episodeFrame, settings.layoutParams(786, 457, 237, 169))

        loadingView = settings.textByVariant(getString(R.string.el_cargando), 32, TEXT_2, false, 3)
            .apply { gravity = Gravity.CENTER }
        root.addView(loadingView, settings.layoutParams(792, 520, 1017, settings.wrapSize))
    }

    /**
     * Back while the episode column has focus returns focus to the season rail and reports true;
     * from the rail it reports false and leaves the state alone.
     */
    override fun shouldConfirmExit(): Boolean {
        if (focusInEpisodes == 1) {
            focusInEpisodes = 0
            refreshViews()
            return true
        }
        return false
    }

    override fun setupContent() {
        // Launched in lifecycleScope, so the work is cancelled if the activity is destroyed.
        lifecycleScope.launch { loadSeriesEpisodes() }
    }

    override fun handleKey(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        // Until seasons is filled every key is left unhandled, which also keeps the index lookups
        // below from running on an empty list.
        if (seasons.isEmpty()) {
            return false
        }
        val isDown = event.action == KeyEvent.ACTION_DOWN
        when (keyCode) {
            // Left and right are consumed on both down and up, but only a down switches columns,
            // and only from the opposite column.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (isDown && focusInEpisodes == 1) {
                    focusInEpisodes = 0
                    refreshViews()
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (isDown && focusInEpisodes == 0) {
                    focusInEpisodes = 1
                    refreshViews()
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (!isDown) {
                    return true
                }
                // In the rail the season index is clamped to the list; in the episode column the
                // stored index for the current season is clamped to its items, so a key held at
                // either end just stays there.
                val delta = if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) 1 else -1
                if (focusInEpisodes == 0) {
                    selectedSeason = (selectedSeason + delta).coerceIn(0, (seasons.size - 1).coerceAtLeast(0))
                } else {
                    val current = selectedEpisodeIndex()
                    // coerceAtLeast(0) keeps the range valid for an empty season, since coerceIn
                    // throws when the maximum is below the minimum.
                    val last = (seasons[selectedSeason].items.size - 1).coerceAtLeast(0)
                    episodeIndexBySeason[selectedSeason] = (current + delta).coerceIn(0, last)
                }
                refreshViews()
                return true
            }
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_BUTTON_A,
            KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                if (isDown) {
                    // Auto-repeat downs from a held key are consumed without arming okPressed
                    // again, so one press triggers one action on release.
                    if (event.repeatCount == 0) {
                        okPressed = true
                    }
                    return true
                }
                if (event.action == KeyEvent.ACTION_UP && okPressed) {
                    okPressed = false
                    // The first OK from the rail only moves focus into the episodes; a second OK
                    // on an episode opens it.
                    if (focusInEpisodes == 0) {
                        focusInEpisodes = 1
                        refreshViews()
                    } else {
                        // An index past the season's items gives null, and the key is consumed
                        // without opening anything.
                        val video = seasons[selectedSeason].items.getOrNull(selectedEpisodeIndex()) as SortableItem? ?: return true
                        // FichaPeliEl receives the episode details under "el_ep_" keys; for season
                        // 2, episode 5 with no title, the title extra is "T2:E5 - " followed by
                        // the el_episodio string for 5.
                        startActivity(
                            Intent(this@FichaSerieEl, FichaPeliEl::class.java)
                                .putExtra("el_ep_serie", contentId)
                                .putExtra("el_ep_serie_nombre", seriesName)
                                .putExtra("el_ep_id", video.id)
                                .putExtra("el_ep_ext", video.item.ext)
                                .putExtra(
                                    "el_ep_titulo",
                                    String.format("T%d:E%d - %s", video.season, video.episode, video.title ?: getString(R.string.el_episodio, video.episode))
                                )
                                .putExtra("el_ep_plot", ViewHelpers.fixMojibake(video.item.trama.orEmpty()))
                                .putExtra("el_ep_img", video.item.imagen)
                                .putExtra("el_ep_min", DetailNavigator.parseMinutes(video.item.duracion))
                                .putExtra("el_ep_poster", seriesPoster)
                        )
                    }
                }
                return true
            }
        }
        return false
    }

    override fun getScreenName(): String = ""

    /**
     * Reads the stored index for the selected season, defaulting to 0, and clamps it to that
     * season's items; returns 0 when the season index is out of range or the season is empty.
     */
    fun selectedEpisodeIndex(): Int {
        val season = seasons.getOrNull(selectedSeason) ?: return 0
        val stored = episodeIndexBySeason[selectedSeason] ?: 0
        return stored.coerceIn(0, (season.items.size - 1).coerceAtLeast(0))
    }

    override fun onResume() {
        super.onResume()
        if (seasons.isEmpty()) {
            return
        }
        // The value is read again rather than reusing savedProgress so that a change made while
        // this activity was paused is noticed; an equal value keeps the user's current selection.
        @Suppress("UNCHECKED_CAST")
        val current = prefs.getLastChapter(contentId) as Pair2<Long, Boolean>?
        if (current != savedProgress) {
            restoreSelection()
        }
        refreshViews()
    }

    /**
     * Flattens all seasons in order and finds the stored episode id. The target is that episode,
     * or the next one in the flat list when it is marked done, so finishing the last episode of
     * one season selects the first of the next. A finished last episode overall stays selected. An
     * unknown id leaves the selection unchanged, though savedProgress is still updated.
     */
    fun restoreSelection() {
        @Suppress("UNCHECKED_CAST")
        val saved = prefs.getLastChapter(contentId) as Pair2<Long, Boolean>?
        savedProgress = saved
        val request = saved ?: return
        val (lastId, done) = request
        @Suppress("UNCHECKED_CAST")
        val all = seasons.flatMap { it.items as List<SortableItem> }
        val watchedIndex = all.indexOfFirst { it.id == lastId }
        if (watchedIndex < 0) {
            return
        }
        val target = when {
            done -> all.getOrNull(watchedIndex + 1) ?: all[watchedIndex]
            else -> all[watchedIndex]
        }
        var seasonPos: Int? = null
        for (i in seasons.indices) {
            // The season is found by reference identity with the target object, and the target's
            // position in that season becomes its stored episode index.
            if (seasons[i].items.any { it === target }) { seasonPos = i; break }
        }
        seasonPos?.let {
            selectedSeason = it
            episodeIndexBySeason[it] = seasons[it].items.indexOf(target)
        }
    }

    fun refreshViews() {
        if (seasons.isEmpty()) {
            return
        }
        // Must equal the number of rail views built in attachContent. With 20 seasons, offset 0
        // and selectedSeason 16, the offset becomes 16 - 14 + 1 = 3, so rows show seasons 3 to 16
        // with the selection in the last row.
        val visibleRows = 14
        if (seasons.size <= visibleRows) {
            scrollOffset = 0
        } else {
            if (selectedSeason < scrollOffset) {
                scrollOffset = selectedSeason
            }
            if (selectedSeason >= scrollOffset + visibleRows) {
                scrollOffset = selectedSeason - visibleRows + 1
            }
        }
        seasonViews.forEachIndexed { index, view ->
            val season = seasons.getOrNull(scrollOffset + index)
            if (season == null) {
                view.visibility = View.INVISIBLE
            } else {
                view.visibility = View.VISIBLE
                // A season index above 0 gets the numbered el_temporada label; 0 or lower gets
                // el_especiales.
                view.text = if (season.index > 0) getString(R.string.el_temporada, season.index) else getString(R.string.el_especiales)
                val active = scrollOffset + index == selectedSeason
                // The selected season gets an outlined box while the rail has focus and a plain
                // filled box while focus is in the episodes, so it stays marked either way; other
                // rows lose their background.
                when {
                    active && focusInEpisodes == 0 -> {
                        view.background = settings.solidBox(0xFF12263A.toInt(), 8, 2, 0xFF33C8F0.toInt())
                        view.setTextColor(Color.WHITE)
                        view.typeface = TypefaceHolder.getBoldTypeface()
                    }
                    active -> {
                        view.background = ViewFactory2.solidBoxDefault(settings, 0xFF12263A.toInt(), 8, 12)
                        view.setTextColor(Color.WHITE)
                        view.typeface = TypefaceHolder.getBoldTypeface()
                    }
                    else -> {
                        view.background = null
                        view.setTextColor(TEXT_2)
                        view.typeface = TypefaceHolder.getRegularTypeface()
                    }
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        val episodes = seasons[selectedSeason].items as List<SortableItem>
        val current = selectedEpisodeIndex()
        // The six cards show episodes current - 2 to current + 3; getOrNull returns null for
        // negative or too-large indexes, so with current 0 the first two cards are hidden and card
        // 2 shows episode 0.
        val startIndex = current - 2
        val watchedIds = prefs.getWatchedEpisodes(contentId)
        episodeCards.forEachIndexed { pos, card ->
            val episode = episodes.getOrNull(startIndex + pos)
            if (episode == null) {
                card.card.visibility = View.INVISIBLE
                // Clearing the tag forces the thumbnail to load again when this card next shows an
                // episode.
                card.card.tag = null
                return@forEachIndexed
            }
            card.card.visibility = View.VISIBLE
            val active = startIndex + pos == current && focusInEpisodes == 1
            card.title.text = String.format(
                "T:%dC:%d - %s",
                episode.season,
                episode.episode,
                episode.title ?: getString(R.string.el_episodio, episode.episode)
            )
            card.title.setTextColor(if (active) Color.WHITE else TEXT_2)
            val minutes = DetailNavigator.parseMinutes(episode.item.duracion)
            // Minutes show as hours plus zero-padded minutes, so 95 becomes "1h 35m"; a result of
            // zero or less leaves the line empty.
            card.meta.text = if (minutes <= 0) "" else String.format("%dh %02dm", minutes / 60, minutes % 60)
            val watched = episode.id in watchedIds
            // A watched episode counts as fully played; otherwise stored progress is clamped to 0
            // to 1, and a fraction of 0 hides the bar.
            val fraction = if (watched) 1f else prefs.getEpisodeProgress(contentId, episode.id).coerceIn(0f, 1f)
            card.progress.visibility = if (fraction > 0f) View.VISIBLE else View.GONE
            (card.progress.layoutParams as FrameLayout.LayoutParams).also {
                // The fraction scales the 225 dp thumbnail width, so 0.5 gives half of it;
                // coerceAtLeast(1) keeps a tiny fraction from producing zero width.
                it.width = (settings.dpToPx(225) * fraction).toInt().coerceAtLeast(1)
                card.progress.layoutParams = it
            }
            // Watched episodes get a grey bar and partly watched ones a blue bar.
            card.progress.background = ViewFactory2.solidBoxDefault(
                settings, if (episode.id in watchedIds) 0xFFBDBDBD.toInt() else 0xFF40ABFF.toInt(), 0, 14
            )
            val image = episode.item.imagen ?: seriesPoster
            // The series poster is used when the episode image is null, and only non-empty values
            // starting with "http" are requested.
            val art = image.takeIf { !it.isNullOrEmpty() && it.startsWith("http") }
            // The tag holds the episode id the thumbnail was loaded for, so redraws caused by key
            // presses keep the image. Only a changed episode disposes the old request, clears the
            // view and starts a new load.
            if (card.card.tag != episode.id) {
                card.card.tag = episode.id
                with(card.poster) {
                    BuildFlags.disposeRequest(this)
                    setImageDrawable(null)
                    if (art != null) {
                        coil.Coil.imageLoader(context).enqueue(
                            ImageRequest.Builder(context).apply {
                                data(art)
                                target(this@with)
                                size(settings.dpToPx(225), settings.dpToPx(157))
                                scale(Scale.FILL)
                                // The listener sets alpha to 0 and fades the thumbnail in over 180
                                // ms.
                                listener { _, _ -> card.poster.alpha = 0f; card.poster.animate().alpha(1f).setDuration(180).start() }
                            }.build()
                        )
                    }
                }
            }
        }
        // The frame is visible only while the episode column has focus.
        episodeFrame.visibility = if (focusInEpisodes == 1) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        private const val TEXT_2 = 0xFFD2D2D2.toInt()
        private const val META_DIM = 0xFF9A9A9A.toInt()

        fun applyShadow(activity: FichaSerieEl, view: TextView) {
            // Shadow radius and vertical offset are scaled by density, so the shadow looks the
            // same size across screens.
            view.setShadowLayer(6f * activity.settings.density, 0f, 2f * activity.settings.density, 0xCC000000.toInt())
        }
    }
}
