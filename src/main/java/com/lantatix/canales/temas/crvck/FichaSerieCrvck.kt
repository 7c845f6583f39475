/*
 * Builds a D-pad driven series detail screen entirely in code: a dimmed poster backdrop, a cover,
 * a season selector above an episode list, and a title and description column, all placed by fixed
 * pixel margins. onCreate reads the series id, name and poster from the intent, builds the views,
 * refreshes the favorite label and then runs LoadSeriesInfo. The seasons, currentSeason and
 * pendingResumeChapterId fields feed updateSeason, getEpisodes and getCurrentPosition, which
 * together pick the rows shown and the row to scroll to. dispatchKeyEvent moves focus between the
 * header buttons, the selector and the list.
 */
package com.lantatix.canales.temas.crvck

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import app.core.ActivityTaskRunner
import app.core.ApiRepository
import app.core.CommonUtils
import app.core.PlayEpisodeAction
import app.core.BaseActivity
import app.core.BuildFlags
import app.core.ChannelListAdapter
import app.core.DispatchingClickListener
import app.core.LoadSeriesInfo
import app.core.MainDialogs
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewFactory2

class FichaSerieCrvck : BaseActivity() {

    private val controller = ActivityTaskRunner(this, true)

    var seriesId = -1L
    var seriesName = ""

    @JvmField var seasons = listOf<Pair<String, List<Episode>>>()
    /**
     * Index into seasons. getEpisodes returns an empty list when it is out of range.
     */
    var currentSeason = 0
    /**
     * Despite its name, a value of 0 or more is used by getCurrentPosition as a row index, clamped
     * to the list, and is never matched against episode ids.
     */
    @JvmField var pendingResumeChapterId = -1

    lateinit var background:       ImageView
    lateinit var cover:            ImageView
    lateinit var subtitle:         TextView
    lateinit var description:      TextView
    private lateinit var trailerButton:    TextView
    private lateinit var favButton:        TextView
    private lateinit var episodeList:      RecyclerView
    lateinit var progressBar:      ProgressBar
    lateinit var selector:         TextView
    lateinit var factory:          ViewFactory2
    lateinit var prefs:            SettingsStore
    val delegate = ActivityTaskRunner(this, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        factory = ViewFactory2(this, 12)
        prefs = SettingsStore(this)
        seriesId = intent.getLongExtra("series_id", -1L)
        seriesName = intent.getStringExtra("series_name").orEmpty()
        // A missing extra falls back to -1, so the activity closes here before any lateinit view
        // is assigned.
        if (seriesId < 0) { finish(); return }

        val poster = intent.getStringExtra("series_poster")

        val root = FrameLayout(this).apply { setBackgroundColor(0xFF0B2A5E.toInt()) }
        background = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP
            alpha = 0.45f }
        root.addView(background, FrameLayout.LayoutParams(factory.fillSize, factory.fillSize))
        root.addView(View(this).apply {
            // Inside apply, `background` resolves to the overlay View's own property, not the
            // activity's ImageView field of the same name.
            background = ViewFactory2.gradientIota(GradientDrawable.Orientation.TOP_BOTTOM,
                0xB30B3474.toInt(), 0xE60A2A62.toInt(), 0xF5082150.toInt()) },
            FrameLayout.LayoutParams(factory.fillSize, factory.fillSize))

        // Header: Ver Trailer + Favorito.
        val topBtns = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER }
        trailerButton = factory.textWithStateBackground(
            getString(R.string.cr_ver_trailer), factory.stateDrawableVariant(),
            12f, Color.WHITE, true, 8, 18,
        ) { launchTrailer() }
        favButton = factory.textWithStateBackground(
            getString(R.string.cr_agregar_favoritos), factory.stateDrawableVariant(),
            12f, Color.WHITE, true, 8, 18
        ) { toggleFavorite() }
        topBtns.addView(trailerButton, LinearLayout.LayoutParams(
            factory.wrapSize, factory.wrapSize))
        topBtns.addView(favButton, LinearLayout.LayoutParams(
            factory.wrapSize, factory.wrapSize).apply { marginStart = factory.pxValue(10) })
        root.addView(topBtns, FrameLayout.LayoutParams(
            factory.wrapSize, factory.wrapSize, Gravity.TOP or Gravity.START).apply {
            // The header buttons start at 290 px, above the list column and to the right of the
            // poster.
            leftMargin = factory.pxValue(290); topMargin = factory.pxValue(14) })

        // Poster vertical grande.
        cover = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundColor(0xFF0E1D40.toInt()) }
        cover.load(poster?.takeIf { it.isNotBlank() })
        root.addView(cover, FrameLayout.LayoutParams(
            factory.pxValue(200), factory.pxValue(298),
            Gravity.TOP or Gravity.START).apply {
            // The poster spans 24 to 224 px. The list column starts at 244 px, leaving a 20 px
            // gap.
            leftMargin = factory.pxValue(24); topMargin = factory.pxValue(70) })

        // Columna central (entre poster y descripción): selector de temporada + lista.
        val pager = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        selector = factory.textWithStateBackground("", factory.stateDrawableOrange(),
            14f, Color.WHITE, false, 0, 12) { showSeasonPicker() }.apply {
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // The down-arrow drawable at the end of the selector marks it as opening the season
            // picker.
            setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.cr_ic_abajo), null)
        }
        pager.addView(selector, LinearLayout.LayoutParams(
            factory.fillSize, factory.pxValue(44)))

        val listHolder = FrameLayout(this)
        episodeList = BuildFlags.createRecycler(this, false)
        episodeList.setPadding(0, factory.pxValue(4), 0, factory.pxValue(30))
        listHolder.addView(episodeList, FrameLayout.LayoutParams(factory.fillSize, factory.fillSize))
        progressBar = ProgressBar(this)
        listHolder.addView(progressBar, FrameLayout.LayoutParams(
            factory.wrapSize, factory.wrapSize, Gravity.CENTER))
        // A height of 0 with weight 1 makes the list fill whatever the 44 px selector leaves in
        // the column. The progress bar is drawn centred over the list.
        pager.addView(listHolder, LinearLayout.LayoutParams(factory.fillSize, 0, 1f))

        root.addView(pager, FrameLayout.LayoutParams(
            factory.pxValue(372), factory.fillSize,
            Gravity.TOP or Gravity.START).apply {
            // The column spans 244 to 616 px (244 + 372), leaving a 20 px gap before the info
            // column at 636 px.
            leftMargin = factory.pxValue(244); topMargin = factory.pxValue(71) })

        // Columna derecha: título, subtítulo y descripción.
        val info = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        info.addView(factory.textViewCore(
            TitleCleaner3.normalizeTitle(seriesName), 22f, Color.WHITE, true, 3))
        subtitle = factory.textViewCore("", 11f, Color.WHITE, true, 1).also {
            info.addView(it, LinearLayout.LayoutParams(
                factory.wrapSize, factory.wrapSize).apply {
                topMargin = factory.pxValue(6) }) }
        description = factory.textViewCore("", 12.5f, 0xFFDCE6F5.toInt(),
            false, 12).apply {
            // Adds 2 × factory.density pixels of extra space between description lines.
            setLineSpacing(2f * factory.density, 1f) }
        info.addView(description, LinearLayout.LayoutParams(
            factory.fillSize, factory.wrapSize).apply {
            topMargin = factory.pxValue(26) })
        root.addView(info, FrameLayout.LayoutParams(
            factory.fillSize, factory.wrapSize,
            Gravity.TOP or Gravity.START).apply {
            leftMargin = factory.pxValue(636)
            rightMargin = factory.pxValue(24)
            topMargin = factory.pxValue(70) })

        setContentView(root)
        // Unlike the cover, the backdrop is only loaded when the poster URL is non-blank.
        poster?.takeIf { it.isNotBlank() }?.let { background.load(it) }
        updateFavButton()
        // Runs only after setContentView and the favorite label are in place, from a coroutine
        // bound to the activity's lifecycle.
        lifecycleScope.launch { loadContent() }
    }

    private fun updateFavButton() {
        favButton.text = getString(
            if (prefs.isSeriesInMyList(seriesId)) R.string.cr_quitar_favoritos
            else R.string.cr_agregar_favoritos)
    }

    private fun loadContent() = LoadSeriesInfo(this).execute()

    /**
     * The parent is ignored. The bind lambda in updateSeason casts every row to TextView, so this
     * must keep returning the text view from textViewCore.
     */
    private fun crearCap(parent: ViewGroup): View =
        factory.textViewCore("", 14f, Color.WHITE, false, 2)

    /**
     * The selector label is updated before the rows are swapped.
     */
    fun updateSeason(index: Int, scrollToLast: Boolean = false) {
        currentSeason = index
        selector.text = getSeasonLabel(index)
        @Suppress("UNCHECKED_CAST")
        val adapter = episodeList.adapter as? ChannelListAdapter<Episode>
        // The first call creates the adapter. Later calls reuse it, replacing its items and
        // redrawing every row.
        if (adapter == null) {
            episodeList.adapter = ChannelListAdapter(getEpisodes(), ::crearCap) { view, episode, position ->
                (view as TextView).text = episode.title
                view.isFocusable = true
                view.setOnClickListener(DispatchingClickListener(this, position, episode, 15)) }
        } else {
            adapter.items = getEpisodes()
            adapter.notifyDataSetChanged()
        }
        // Despite the flag's name, this scrolls to the resume row from getCurrentPosition, not
        // necessarily the last row.
        if (scrollToLast) BuildFlags.scrollTo(episodeList, getCurrentPosition())
    }

    private fun showSeasonPicker() {
        // A label that parses as an integer is used as is, otherwise the 1-based index is used.
        // For example, "2" becomes "T2", and a non-numeric label at index 3 becomes "T4".
        val names = seasons.mapIndexed { index, pair ->
            "T${(pair.first.toIntOrNull() ?: (index + 1))}"
        }
        // The picked index goes to updateSeason without scrolling, so the list keeps its current
        // offset.
        CommonUtils.showSelectionDialog(this, getString(R.string.cr_temporadas), names) { updateSeason(it) }
    }

    /**
     * Captura teclas en la barra superior:
     * - DOWN desde cada botón (Ver Trailer / Favorito): mover foco a "Ver temporadas"
     *   (no salta directo a la lista).
     * - DOWN desde "Ver temporadas": entrar al primer capítulo de la lista aprovechando el
     *   scroll vertical de la lista (no al siguiente botón horizontal).
     * - Una vez dentro de la lista, el scroll lo deja el DPAD al recycler de forma natural.
     */
    override fun dispatchKeyEvent(event: android.view.KeyEvent): Boolean {
        // Only key-down events are intercepted. Key-up events and any key not matched below reach
        // the default dispatch.
        if (event.action == android.view.KeyEvent.ACTION_DOWN) {
            val focused = currentFocus
            if ((focused == trailerButton || focused == favButton) &&
                event.keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                selector.requestFocus()
                return true
            }
            // Bloquea un DPAD_UP directo desde los botones superiores hasta la pantalla.
            if ((focused == trailerButton || focused == favButton) &&
                event.keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP) {
                return true // consumir, no propagar al sistema
            }
            if (focused == selector) {
                when (event.keyCode) {
                    android.view.KeyEvent.KEYCODE_DPAD_DOWN -> {
                        BuildFlags.scrollTo(episodeList, 0)
                        return true
                    }
                    android.view.KeyEvent.KEYCODE_DPAD_UP -> {
                        trailerButton.requestFocus()
                        return true
                    }
                    // Evita que LEFT/RIGHT escapen a otros botones/menus.
                    android.view.KeyEvent.KEYCODE_DPAD_LEFT,
                    android.view.KeyEvent.KEYCODE_DPAD_RIGHT -> return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun playEpisode(episode: Episode, fromStart: Boolean) {
        val chapterId = episode.id.toLongOrNull() ?: return
        PlayEpisodeAction(this, episode, chapterId).invoke(fromStart)
    }

    private fun launchTrailer() {
        lifecycleScope.launch {
            // Series info is fetched again on each press. Any thrown error becomes null, and a
            // null, empty or whitespace-only trailer id ends up empty.
            val youtubeId = runCatching { ApiRepository.getSeriesInfo(prefs.user, prefs.pass, seriesId) }.getOrNull()?.info?.youtubeTrailer?.trim().orEmpty()
            if (youtubeId.isEmpty()) {
                Toast.makeText(this@FichaSerieCrvck, R.string.cr_trailer_no_disponible, Toast.LENGTH_SHORT).show()
                return@launch
            }
            // The trailer opens in whichever app handles YouTube links.
            startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                data = android.net.Uri.parse("https://www.youtube.com/watch?v=$youtubeId")
            })
        }
    }

    private fun toggleFavorite() {
        // The returned flag says whether the series is now in the list, and it picks the toast
        // text.
        val added = prefs.toggleInList("mylist_series", seriesId)
        Toast.makeText(
            this, if (added) R.string.cr_agregado_favoritos else R.string.cr_quitado_favoritos,
            Toast.LENGTH_SHORT
        ).show()
        // Re-reads the list through isSeriesInMyList, so the label follows the stored state rather
        // than the flag returned above.
        updateFavButton()
    }

    // Posición inicial: la pendiente si existe; si no, el último capítulo visto
    // (o el siguiente si aquel ya se terminó).
    private fun getCurrentPosition(): Int {
        if (pendingResumeChapterId >= 0) {
            // With 5 episodes, a pending 7 becomes 4. With an empty season, size - 1 is -1, so -1
            // is returned.
            return pendingResumeChapterId.coerceAtMost(getEpisodes().size - 1)
        }
        val last = prefs.getLastChapter(seriesId) ?: return 0
        val list = getEpisodes()
        val index = list.indexOfFirst { it.id.toLongOrNull() == last.first }
        // Stored ids are compared with each episode id parsed as a Long. For example, with 10
        // episodes and a finished chapter at index 3, the result is 4. If that finished chapter is
        // at index 9, there is no next row, so the result stays 9. An unfound id gives 0.
        return if (index < 0) 0 else if (last.second == true) (index + 1).takeIf { it < list.size } ?: index else index
    }

    private fun getSeasonLabel(index: Int) = getString(
        R.string.cr_temporada_fmt,
        seasons.getOrNull(index)?.first ?: "1")

    fun getEpisodes() = seasons.getOrNull(currentSeason)?.second.orEmpty()

    override fun onResume() {
        super.onResume()
        if (seasons.isNotEmpty()) {
            // Skipped until seasons exist, since before then the list may have no adapter.
            // Redrawing and recomputing the position picks up progress that SettingsStore recorded
            // while the screen was hidden.
            episodeList.adapter?.notifyDataSetChanged()
            BuildFlags.scrollTo(episodeList, getCurrentPosition())
        }
    }

    companion object {
        /** Read as static fields by the Java helpers of this screen. */
        const val DEFAULT_INDEX = 0
    }
}
