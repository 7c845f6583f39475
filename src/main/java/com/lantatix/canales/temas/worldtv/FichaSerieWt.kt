/*
 * Shows one series' detail screen. buildMenu reads the series from intent extras and builds a
 * header with genre, title, synopsis, images and a favorite button, then a chip list above an
 * episode list with a placeholder text. initContent then launches SeriesSheetLoader; seasons
 * starts empty, so both lists stay empty until seasons is set and selectChip is called. The fields
 * seasons, selectedChip and capsPosition are shared state: selectChip changes them, bindEpisode
 * and currentEpisodes read the selected season, and handleKey uses them to route D-pad focus
 * between back button, favorite button, chips and episodes. buildMenu must run before any other
 * method, since it initializes every lateinit view.
 */
package com.lantatix.canales.temas.worldtv

import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.core.BaseTvActivity3
import app.core.ViewFactory2
import app.core.ChipBinder
import app.core.ChipCreator
import app.core.Dispatcher
import app.core.WtEpisodeViews
import app.core.FocusZoneListener
import coil.request.ImageRequest
import app.core.MediaFile
import app.core.Pair2
import app.core.SeriesSheetLoader
import app.core.SettingsAdapter
import app.core.StreamCatalog2
import app.core.SwitchAction
import app.core.TaskRunner
import app.core.TitleCleaner3
import app.core.createBackButton
import app.core.CommonUtils2
import coil.Coil

import com.lantatix.canales.model.Episode
import com.ziontv.tv.R

import java.util.Locale

import kotlinx.coroutines.launch

class FichaSerieWt : BaseTvActivity3(4) {
    /**
     * -1 marks a missing "series_id" extra; the value is also the key for every settings lookup
     * and the catalog search.
     */
    @JvmField var seriesId: Long = -1L
    lateinit var detailLayout: Dispatcher
    lateinit var genreView: TextView
    lateinit var synopsisView: TextView
    lateinit var favoriteButton: TextView
    lateinit var block: LinearLayout
    lateinit var chipsList: RecyclerView
    lateinit var chipsAdapter: SettingsAdapter
    lateinit var backButton: TextView
    lateinit var capsList: RecyclerView
    lateinit var capsAdapter: SettingsAdapter
    lateinit var emptyView: TextView
    lateinit var seriesInfo: MediaFile

    /**
     * Each pair is a season label, shown as "S<label>", and its episodes; the index in this list
     * is the chip position.
     */
    var seasons: List<Pair2<String, List<Episode>>> = emptyList()
    /**
     * Index into seasons of the highlighted chip; it may point past the end while seasons is
     * empty, which currentEpisodes and bindEpisode tolerate through getOrNull.
     */
    var selectedChip = DEFAULT_POSITION
    /**
     * Episode row to return to when moving down from the selected chip; reset to the first row
     * whenever a season is selected.
     */
    var capsPosition = DEFAULT_POSITION

    override fun buildMenu(col: LinearLayout) {
        seriesId = intent.getLongExtra("series_id", -1L)
        val name = intent.getStringExtra("series_name").orEmpty()
        val poster = intent.getStringExtra("series_poster")
        // Uses the cached catalog entry whose size equals seriesId; with no cache or no match it
        // builds a MediaFile from the extras, with the year from extractYear(name), or 0 when none
        // is found.
        seriesInfo = StreamCatalog2.cache?.seriesStreams?.firstOrNull { it.size == seriesId }
            ?: MediaFile(1, seriesId, name, poster, 0.0, "", 0L, "", TitleCleaner3.extractYear(name) ?: 0)

        backButton = createBackButton(this, R.string.wt_volver_series)
        col.addView(backButton, LinearLayout.LayoutParams(controller.wrapSize, controller.wrapSize).apply {
            topMargin = controller.dpToPx(56)
            marginStart = controller.dpToPx(-16)
        })

        // Children added to detailLayout.second stack in order: genre, title, synopsis, favorite
        // button.
        detailLayout = Dispatcher(this, 468, 264, 396)
        genreView = controller.textByVariant("", 26, -15150912, true, 1).apply {
            letterSpacing = 0.08f
        }
        detailLayout.second.addView(genreView)
        detailLayout.second.addView(
            controller.textByVariant(seriesInfo.name.trim(), 62, -526085, true, 1),
            LinearLayout.LayoutParams(controller.fillSize, controller.wrapSize).apply {
                topMargin = controller.dpToPx(18)
            },
        )
        synopsisView = controller.textByVariant("", 28, -5721918, false, 3).apply {
            setLineSpacing(4.0f * controller.density, 1.0f)
        }
        detailLayout.second.addView(
            synopsisView,
            LinearLayout.LayoutParams(controller.fillSize, controller.wrapSize).apply {
                topMargin = controller.dpToPx(20)
            },
        )
        favoriteButton = ViewFactory2.tagText(controller, "", 30, false, 0, 26, 0, SwitchAction(this, 8), 0)
        detailLayout.second.addView(
            favoriteButton,
            LinearLayout.LayoutParams(controller.wrapSize, controller.dpToPx(92)).apply {
                topMargin = controller.dpToPx(40)
            },
        )
        col.addView(detailLayout.holder, LinearLayout.LayoutParams(controller.fillSize, controller.dpToPx(468)).apply {
            topMargin = controller.dpToPx(30)
        })

        block = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            clipChildren = false
            clipToPadding = false
        }
        chipsList = CommonUtils2.createListView(this, true)
        chipsAdapter = SettingsAdapter(ChipCreator(this, 0), ChipBinder(this, 0), 1)
        chipsList.adapter = chipsAdapter
        chipsList.setPadding(0, controller.dpToPx(10), controller.dpToPx(40), controller.dpToPx(10))
        block.addView(chipsList, LinearLayout.LayoutParams(controller.fillSize, controller.dpToPx(112)))

        val capsWrap = FrameLayout(this)
        capsList = CommonUtils2.createListView(this, false)
        capsAdapter = SettingsAdapter(ChipCreator(this, 1), ChipBinder(this, 1), 1)
        capsList.adapter = capsAdapter
        capsList.setPadding(0, controller.dpToPx(16), 0, controller.dpToPx(60))
        capsWrap.addView(capsList, FrameLayout.LayoutParams(controller.fillSize, controller.fillSize))
        emptyView = controller.textByVariant(getString(R.string.wt_cargando_capitulos), 30, -5721918, false, 3)
        capsWrap.addView(
            emptyView,
            FrameLayout.LayoutParams(controller.fillSize, controller.wrapSize, Gravity.TOP).apply {
                topMargin = controller.dpToPx(24)
            },
        )
        block.addView(capsWrap, LinearLayout.LayoutParams(controller.fillSize, 0, 1f))
        col.addView(block, LinearLayout.LayoutParams(controller.fillSize, 0, 1f).apply {
            topMargin = controller.dpToPx(40)
        })

        getMenu().targetView = block
        getMenu().anchorView = capsWrap
        getMenu().root.viewTreeObserver.addOnGlobalFocusChangeListener(
            FocusZoneListener(this, capsWrap),
        )
        getMenu().postFocusTarget()

        // Both images start from the catalog path; bindHeader may later replace the primary one.
        detailLayout.loadSecondaryImage(seriesInfo.path)
        detailLayout.loadPrimaryImage(seriesInfo.path)
        // The label is set from settings right away; onRestart refreshes it on return to this
        // screen.
        updateFavoriteLabel()
        favoriteButton.post(TaskRunner(this, 1))
    }

    override fun initContent() {
        // lifecycleScope cancels the loader when the activity is destroyed, so it cannot outlive
        // the screen.
        lifecycleScope.launch(block = SeriesSheetLoader(this))
    }

    fun bindHeader(genres: List<String>, synopsis: String, image: String) {
        // The genre falls back from the first listed genre to the category name found in the
        // catalog cache for this series, then to empty text.
        val category = genres.firstOrNull() ?: StreamCatalog2.cache?.let {
            StreamCatalog2.findCategoryName(it, 1, seriesId)
        } ?: ""
        genreView.text = category.uppercase(Locale.ROOT)
        synopsisView.text = synopsis
        synopsisView.visibility = if (synopsis.isBlank()) View.GONE else View.VISIBLE
        // A blank image keeps the primary image loaded in buildMenu.
        if (!image.isBlank()) detailLayout.loadPrimaryImage(image)
    }

    fun selectChip(position: Int, openList: Boolean) {
        // An out-of-range position, including any position while seasons is empty, leaves
        // everything unchanged.
        val item = seasons.getOrNull(position) ?: return
        val previous = selectedChip
        selectedChip = position
        // Both the old and the new chip are rebound so only the new one draws as selected; moving
        // from 0 to 2 rebinds items 0 and 2.
        chipsAdapter.notifyItemChanged(previous)
        chipsAdapter.notifyItemChanged(position)
        capsAdapter.setItems(item.second)
        // The placeholder is hidden once any season is chosen, even if that season has no
        // episodes.
        emptyView.visibility = View.GONE
        capsPosition = DEFAULT_POSITION
        capsList.scrollToPosition(DEFAULT_POSITION)
        // With openList false, focus stays where it is; only the list contents and scroll are
        // reset.
        if (openList) CommonUtils2.scrollAndFocusLater(capsList, DEFAULT_POSITION, 10)
    }

    // Season and episode to start on: the last watched episode, or the one after it once it is finished.
    fun findResumePosition(): Pair2<Int, Int>? {
        // null only when no seasons are loaded; with no saved chapter the result is (0,0).
        if (seasons.isEmpty()) return null
        val resume = getSettings().getLastChapter(seriesId) ?: return Pair2(DEFAULT_POSITION, DEFAULT_POSITION)
        val (watchedId, isFinished) = resume
        // Episodes are matched by numeric id; non-numeric ids never match, and a saved id found in
        // no season falls through to (0,0).
        seasons.forEachIndexed { seasonIndex, season ->
            val episodeIndex = season.second.indexOfFirst {
                it.id.toLongOrNull() == watchedId
            }
            if (episodeIndex >= 0) {
                if (!(isFinished as Boolean)) return Pair2(seasonIndex, episodeIndex)
                // A finished episode moves to the next one in its season, else to the first of the
                // next season, else stays put. With seasons of 3 and 2 episodes, finishing season
                // 0 index 2 gives (1,0); finishing season 1 index 1 gives (1,1).
                if (episodeIndex + 1 < season.second.size) {
                    return Pair2(seasonIndex, episodeIndex + 1)
                }
                if (seasonIndex + 1 < seasons.size) {
                    return Pair2(seasonIndex + 1, DEFAULT_POSITION)
                }
                return Pair2(seasonIndex, episodeIndex)
            }
        }
        return Pair2(DEFAULT_POSITION, DEFAULT_POSITION)
    }

    /**
     * Empty while seasons is empty or selectedChip is out of range.
     */
    fun currentEpisodes(): List<Episode> = seasons.getOrNull(selectedChip)?.second ?: emptyList()

    fun bindEpisode(row: View, episode: Episode, position: Int) {
        // Rows without a WtEpisodeViews tag are left untouched.
        val holder = row.tag as? WtEpisodeViews ?: return
        // Non-numeric ids map to -1 so the progress and watched lookups still run.
        val episodeId = episode.id.toLongOrNull() ?: -1L
        val episodeNumber = parseEpisodeNumber(episode, position)
        val season = seasons.getOrNull(selectedChip)?.first ?: "1"
        // The label "1" is used when no season is selected; label "2" with episode number 5
        // renders "S2 E5".
        holder.codeView.text = "S${season} E${episodeNumber}"
        // Keeps only the text after the first " - " of the cleaned title, or the whole title when
        // there is none; a blank result falls back to wt_episodio with the episode number.
        holder.titleView.text = episode.title
            ?.let { TitleCleaner3.cleanTitle(it) }
            ?.substringAfter(" - ")
            ?.trim()
            ?.takeIf { !it.isBlank() }
            ?: getString(R.string.wt_episodio, episodeNumber.toString())
        holder.plotView.text = episode.trama.orEmpty()
        holder.plotView.visibility = if (holder.plotView.text.isNullOrBlank()) View.GONE else View.VISIBLE

        val progress = getSettings().getEpisodeProgress(seriesId, episodeId)
        val watched = getSettings().getWatchedEpisodes(seriesId).contains(episodeId)
        // The bar shows for partly watched or watched episodes; watched ones are drawn at full
        // scale, others at the stored progress, e.g. 0.4 gives a horizontal scale of 0.4.
        holder.progressBar.visibility = if (progress > 0f || watched) View.VISIBLE else View.GONE
        holder.progressBar.scaleX = if (watched) 1f else progress
        // "Continue" only for partial progress on an episode not in the watched set; watched or
        // untouched episodes show play.
        holder.actionView.text = getString(if (progress > 0f && !watched) R.string.wt_continuar else R.string.wt_play)

        // The episode image falls back to the series path; only values starting with "http" are
        // loaded.
        val imageUrl = (episode.imagen ?: seriesInfo.path)?.trim()?.takeIf { it.startsWith("http") }
        val poster = holder.poster
        if (imageUrl == null) {
            // Clearing the drawable stops a recycled row from keeping the previous episode's
            // image.
            poster.setImageDrawable(null)
        } else {
            val loader = Coil.imageLoader(poster.context)
            val request = ImageRequest.Builder(poster.context)
            request.data(imageUrl)
            request.target(poster)
            request.crossfade(true)
            // Coil decodes at a fixed 224x126 dp thumbnail size rather than the source size.
            request.size(controller.dpToPx(224), controller.dpToPx(126))
            loader.enqueue(request.build())
        }
    }

    fun parseEpisodeNumber(episode: Episode, position: Int): Int =
        episode.episodeNumRaw?.toString()?.substringBefore('.')?.toIntOrNull() ?: (position + 1)

    fun updateFavoriteLabel() {
        val isFavorite = getSettings().isSeriesInMyList(seriesId)
        favoriteButton.text = getString(if (isFavorite) R.string.wt_quitar_favoritos else R.string.wt_agregar_favoritos)
    }

    override fun onRestart() {
        super.onRestart()
        // Nothing is refreshed until the base class's ready flag is set.
        if (!ready) return
        updateFavoriteLabel()
        // Only attached rows are rebound in place, so progress, watched marks and the favorite
        // label pick up settings changes without resetting the adapter or scroll; rows whose
        // adapter position is outside the current season are skipped.
        val items = currentEpisodes()
        for (i in 0 until capsList.childCount) {
            val row = capsList.getChildAt(i)
            val position = capsList.getChildAdapterPosition(row)
            if (position in items.indices) bindEpisode(row, items[position], position)
        }
    }

    override fun handleKey(e: KeyEvent): Boolean {
        // Only key-down events are handled; returning false leaves every other event to default
        // handling.
        if (e.action != KeyEvent.ACTION_DOWN) return false
        val current = currentFocus ?: return false
        val keyCode = e.keyCode

        // Walks up from the focused view to the direct child of capsList that holds focus and
        // takes its adapter position, or -1 when focus is outside the episode list.
        val capsPos = run {
            var view: View? = current
            while (view != null) {
                if (view.parent == capsList) return@run capsList.getChildAdapterPosition(view)
                view = view.parent as? View
            }
            -1
        }
        if (capsPos >= 0) {
            return when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up from the first episode jumps to the selected chip; from later rows false
                    // lets default focus move up a row.
                    if (capsPos == DEFAULT_POSITION) {
                        chipsList.scrollToPosition(selectedChip)
                        CommonUtils2.scrollAndFocusLater(chipsList, selectedChip, 10)
                        true
                    } else false
                }
                // Sideways keys are consumed so focus cannot leave the episode list to the side.
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> true
                else -> false
            }
        }

        // Same ancestor walk, for the chip list.
        val chipPos = run {
            var view: View? = current
            while (view != null) {
                if (view.parent == chipsList) return@run chipsList.getChildAdapterPosition(view)
                view = view.parent as? View
            }
            -1
        }
        if (chipPos >= 0) {
            return when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    favoriteButton.requestFocus()
                    true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (currentEpisodes().isNotEmpty()) {
                        // Returning from the selected season's chip restores capsPosition clamped
                        // to the last index, e.g. capsPosition 7 with 5 episodes gives row 4; any
                        // other chip starts at row 0.
                        CommonUtils2.scrollAndFocusLater(capsList, 
                            if (chipPos == selectedChip) capsPosition.coerceIn(DEFAULT_POSITION, (currentEpisodes().size - 1).coerceAtLeast(0)) else DEFAULT_POSITION,
                            10,
                        )
                    }
                    // Consumed even with no episodes, so focus stays on the chip.
                    true
                }
                // Left is consumed only on the first chip and right only on the last, so focus
                // cannot escape past the ends; in between default handling moves between chips.
                KeyEvent.KEYCODE_DPAD_LEFT -> chipPos == DEFAULT_POSITION
                KeyEvent.KEYCODE_DPAD_RIGHT -> chipPos == seasons.size - 1
                else -> false
            }
        }

        // On the favorite button, up goes to the back button, down to the selected chip, and
        // sideways keys are blocked.
        if (current == favoriteButton && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            backButton.requestFocus()
            return true
        }
        if (current == favoriteButton && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down is consumed even without seasons, so focus stays on the button.
            if (seasons.isNotEmpty()) {
                chipsList.scrollToPosition(selectedChip)
                CommonUtils2.scrollAndFocusLater(chipsList, selectedChip, 10)
            }
            return true
        }
        if (current == favoriteButton && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            return true
        }
        // Other keys on the back button fall through to default handling.
        if (current == backButton && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            favoriteButton.requestFocus()
            return true
        }
        return false
    }

    override fun handleBack(): Boolean {
        // Back closes the screen directly and reports the key as handled.
        finish()
        return true
    }

    companion object {
        /**
         * First index, used for chips, episode rows and the default resume point.
         */
        const val DEFAULT_POSITION = 0
    }
}
