/*
 * Shows a series detail screen for remote-control navigation. A central list first offers a resume
 * row, a favourite toggle and one row per season, then swaps to the episode list of the chosen
 * season. onCreate builds the whole layout in code with scaled absolute margins, then launches
 * FichaSerieLoadCoroutine on the lifecycle scope. showMenu and showSeason each rebuild the adapter
 * items, set mode and store the focused row, and dispatchKeyEvent uses mode to decide which stored
 * row to restore. getResumePosition reads the last-chapter record from SettingsStore, and both the
 * menu's first row and the default focus of a season listing come from it.
 */
package com.lantatix.canales.temas.rqtv

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.Ac3Util
import app.core.ActionLambda
import app.core.LifecycleScopes
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.core.BaseActivity
import app.core.CommonUtils
import app.core.CommonUtils2
import app.core.ContentRepository
import app.core.EpisodeEntry
import app.core.EpisodeSelectAction
import app.core.FichaSerieLoadCoroutine
import app.core.FichaSerieRqAction
import app.core.HeaderView
import app.core.HostCache
import app.core.ItemFactory
import app.core.CatalogItem3
import app.core.HomeTvSection
import app.core.MainDialogs
import app.core.ConfigSupplier
import app.core.Pair2
import coil.request.ImageRequest
import app.core.SettingsAdapter
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.TitleCleaner3
import app.core.ViewFactory
import app.core.ViewFactory3
import com.lantatix.canales.model.Episode
import com.ziontv.tv.R

// ---------------------------------------------------------------------------
// Ficha de serie: menu central (retomar / favorito / temporadas) y listado de
// capitulos por temporada.
//   - menuIndex / episodeIndex: fila activa del menu y de capitulos.
//   - mode MODE_NONE / MODE_EPISODES: menu central vs. listado.
// ---------------------------------------------------------------------------
class FichaSerieRq : BaseActivity() {

    lateinit var scaler: ViewFactory
    lateinit var prefs: SettingsStore
    lateinit var header: HeaderView
    lateinit var list: RecyclerView

    lateinit var adapter: SettingsAdapter
    lateinit var poster: ImageView
    lateinit var emptyText: TextView
    lateinit var loader: ProgressBar

    /**
     * Stays -1 when the intent has no "series_id" extra. onCreate finishes on any negative value,
     * so the other methods only run with a non-negative id.
     */
    @JvmField var seriesId: Long = -1L
    var seriesName: String = ""
    /**
     * Fallback poster from the intent, used by setPoster whenever it is called with a null or
     * blank url.
     */
    var posterUrl: String? = null
    /**
     * Text shown under the poster each time showMenu runs.
     */
    var emptyMessage: String = ""

    /**
     * Each pair is (season label, episodes), and list order defines seasonIndex. While it is
     * empty, onRestart does nothing and getResumePosition returns null.
     */
    var seasons: List<Pair2<String, List<Episode>>> = emptyList<Pair2<String, List<Episode>>>()

    /** Fila activa del menu central. */
    var menuIndex: Int = 0

    /** Fila activa del listado de capitulos. */
    var episodeIndex: Int = 0

    /** Temporada mostrada en el listado de capitulos. */
    var seasonIndex: Int = 0

    /**
     * MODE_EPISODES makes Back return to the menu and makes D-pad recovery use episodeIndex;
     * MODE_NONE uses menuIndex.
     */
    var mode: Int = MODE_NONE

    /** Url de portada ya pintada (evita recargarla al reconstruir filas). */
    var loadedPosterUrl: String? = "-"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the theme is in place before any view is created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        scaler = ViewFactory(this, 0)
        prefs = SettingsStore(this)

        seriesId = intent.getLongExtra("series_id", -1L)
        // Returns before any view is built, so the loader coroutine is never launched for a
        // missing id.
        if (seriesId < 0L) {
            finish()
            return
        }
        seriesName = intent.getStringExtra("series_name") ?: ""
        posterUrl = intent.getStringExtra("series_poster")

        // Children are placed by scaled left and top margins on this frame. For example, the list
        // is 940 wide at left 160, top 228, and the poster is 490x600 at left 1250, top 252.
        val root: FrameLayout = FrameLayout(this)
        val bg = Color.WHITE
        root.setBackgroundColor(bg)

        // --- Header ----------------------------------------------------------
        header = HeaderView(this, true)
        header.titulo.setText(TitleCleaner3.cleanTitle(seriesName))
        val headerParams = FrameLayout.LayoutParams(
            scaler.matchParent,
            scaler.scaleDimen(176)
        )
        root.addView(header, headerParams)

        // --- Lista central --------------------------------------------------
        adapter = SettingsAdapter(
            ViewFactory3(this, 29), ItemFactory.ROW_14,
            0
        )
        list = CommonUtils2.createListView(this, false)
        list.setAdapter(adapter)
        list.setPadding(0, scaler.scaleDimen(6), 0, scaler.scaleDimen(40))
        val listParams = FrameLayout.LayoutParams(
            scaler.scaleDimen(940),
            scaler.matchParent
        )
        listParams.leftMargin = scaler.scaleDimen(160)
        listParams.topMargin = scaler.scaleDimen(228)
        root.addView(list, listParams)

        // --- Columna derecha ------------------------------------------------
        val item = findOrCreateEntry()
        val dateStr = Ac3Util.formatDate(item.added)
        // An empty formatted date leaves the date line blank instead of showing the label alone.
        val dateLine = if (dateStr.length != 0) {
            getString(R.string.rq_agregado) + " " + dateStr
        } else {
            ""
        }
        val dateView = scaler.createTextWithSize(
            dateLine, 24, 0xFF8A8A8A.toInt(), true, 1
        )
        dateView.setGravity(Gravity.CENTER)
        val dateParams = FrameLayout.LayoutParams(
            scaler.scaleDimen(490),
            scaler.wrapContent
        )
        dateParams.leftMargin = scaler.scaleDimen(1250)
        dateParams.topMargin = scaler.scaleDimen(214)
        root.addView(dateView, dateParams)

        val posterFrame = FrameLayout(this)
        posterFrame.setBackground(
            ViewFactory.createRoundedRect(scaler, 0xFFE6E6E6.toInt(), 0, 0, 0, 30)
        )
        posterFrame.setElevation(12f * scaler.scale)
        posterFrame.setOutlineProvider(ViewOutlineProvider.BOUNDS)
        posterFrame.setClipToOutline(true)
        poster = ImageView(this)
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP)
        posterFrame.addView(
            poster,
            FrameLayout.LayoutParams(
                scaler.matchParent,
                scaler.matchParent
            )
        )
        val posterParams = FrameLayout.LayoutParams(scaler.scaleDimen(490), scaler.scaleDimen(600))
        posterParams.leftMargin = scaler.scaleDimen(1250)
        posterParams.topMargin = scaler.scaleDimen(252)
        root.addView(posterFrame, posterParams)
        // This call is not skipped because loadedPosterUrl starts as "-". Even with no url it
        // draws the intent poster or the placeholder.
        setPoster(null)

        emptyText = scaler.createTextWithSize("", 24, 0xFF555555.toInt(), false, 6)
        val emptyParams = FrameLayout.LayoutParams(
            scaler.scaleDimen(560),
            scaler.wrapContent
        )
        emptyParams.leftMargin = scaler.scaleDimen(1215)
        emptyParams.topMargin = scaler.scaleDimen(872)
        root.addView(emptyText, emptyParams)

        // --- Loader central ---------------------------------------------------
        val loaderBar = ProgressBar(this)
        loaderBar.isIndeterminate = true
        loader = loaderBar
        val loaderParams = FrameLayout.LayoutParams(scaler.scaleDimen(72), scaler.scaleDimen(72))
        loaderParams.leftMargin = scaler.scaleDimen(594)
        loaderParams.topMargin = scaler.scaleDimen(500)
        root.addView(loaderBar, loaderParams)

        setContentView(root)
        // Launched after setContentView, so the views the loader may touch already exist.
        lifecycleScope.launch { FichaSerieLoadCoroutine(this@FichaSerieRq, null).load() }
    }

    /**
     * Rebuilding re-reads the watched set, progress and last chapter from prefs, so flags and the
     * resume row show changes made while the activity was stopped.
     */
    override fun onRestart() {
        super.onRestart()
        if (!seasons.isEmpty()) {
            if (mode == MODE_EPISODES) {
                showSeason(seasonIndex, episodeIndex)
            } else {
                showMenu(menuIndex)
            }
        }
    }

    /** Tecla Atras: desde el listado vuelve al menu; desde el menu cierra. */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val key = event.keyCode
        // Back is consumed on both down and up, and acts only on the first up. From episodes it
        // focuses seasonIndex + 2 because the menu holds resume at 0, favourite at 1 and seasons
        // from 2; season 0 therefore maps to row 2.
        if (key == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP && event.repeatCount == 0) {
                if (mode == MODE_EPISODES) {
                    showMenu(seasonIndex + 2)
                } else {
                    finish()
                }
            }
            return true
        }
        // D-pad keys are handled on key down only.
        if (event.action == KeyEvent.ACTION_DOWN && key in HomeTvSection.DPAD_KEYS) {
            // With no rows the key is swallowed so focus cannot leave the list.
            if ((adapter.items as List<*>).size == 0) return true
            val focused = currentFocus
            val fc: View? = if (focused != null) list.findContainingItemView(focused) else null
            val start = if (mode == MODE_EPISODES) episodeIndex else menuIndex
            // Clamps the stored row to the current rows. For example, episodeIndex 7 with 5 rows
            // gives 4.
            val target = start.coerceIn(0, ((adapter.items as List<*>).size - 1).coerceAtLeast(0))
            // When focus is outside the list or hidden, the stored row is refocused after a 10 ms
            // delay instead of letting the key move focus.
            if (fc == null || focused?.isShown != true) {
                CommonUtils2.scrollAndFocusDelayed(list, target, 10)
                return true
            }
            when (key) {
                // Left and right are swallowed, so only vertical movement inside the list is
                // possible.
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> return true
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Arriba en la primera fila: se retiene el foco sin mover nada.
                    if (list.getChildAdapterPosition(fc) == 0) return true
                }
            }
        }
        // All other keys, and up or down from a focused row, go to normal focus handling.
        return super.dispatchKeyEvent(event)
    }

    /** Busca la serie en el snapshot en memoria; si no esta, crea una entrada. */
    fun findOrCreateEntry(): CatalogItem3 {
        // Searches only the popular list of the cached snapshot. If the series is not there, it
        // builds an entry from the intent id, name and poster, with the year taken from the name
        // or 0.
        val snapshot = ContentRepository.cachedSnapshot
        val list = snapshot?.popular
        var item: CatalogItem3? = null
        if (list != null) {
            item = list.firstOrNull { it.id == seriesId }
        }
        if (item != null) return item
        val year = TitleCleaner3.extractYear(seriesName)
        return CatalogItem3(1, seriesId, seriesName, posterUrl, 0.0, "", seriesId, "", year ?: 0)
    }

    /**
     * Carga la portada en la celda grande. Solo recarga si la url es
     * distinta a la ya pintada.
     */
    fun setPoster(url: String?) {
        // A null or blank argument falls back to posterUrl. If both are blank, target becomes null
        // and the placeholder is shown.
        var u = url
        if (u == null || u.isBlank()) u = posterUrl
        val target = if (u == null || u.isBlank()) null else u
        // An unchanged target returns early, so repeated showMenu calls do not restart the image
        // load.
        if (target == loadedPosterUrl) return
        loadedPosterUrl = target
        if (target == null) {
            // The same ImageView is reused, so each branch resets the scale type and colour filter
            // that the other branch sets.
            poster.setImageResource(R.drawable.rq_ic_series)
            poster.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
            poster.setColorFilter(0xFFC4C4C4.toInt())
        } else {
            poster.clearColorFilter()
            poster.setScaleType(ImageView.ScaleType.CENTER_CROP)
            val imageLoader = coil.Coil.imageLoader(poster.context)
            val request = ImageRequest.Builder(poster.context)
            request.data(target)
            request.target(poster)
            request.crossfade(true)
            // Requests the image at the poster frame's scaled size of 490x600.
            request.size(scaler.scaleDimen(490), scaler.scaleDimen(600))
            imageLoader.enqueue(request.build())
        }
    }

    /**
     * Donde retomar: Pair(temporadaIndex, capituloIndex), o null si no hay
     * destino. Con historial, la posicion abierta por ultima vez; si el ultimo
     * capitulo ya se termino, el siguiente. Sin historial, el primero.
     */
    fun getResumePosition(): Pair2<Int, Int>? {
        // The last chapter record is read as (episode id, finished flag). Episode ids that do not
        // parse to Long never match it. If no episode matches, the result falls through to (0, 0).
        if (seasons.isEmpty()) return null
        val last = prefs.getLastChapter(seriesId)
        if (last == null) return Pair2(0, 0)
        // Example: a finished last chapter at index 9 of a 10-episode first season gives (1, 0)
        // when a second season exists, and (0, 9) when it does not.
        for ((s, season) in seasons.withIndex()) {
            val episodes = season.second
            val second = episodes
            val ci = second.indexOfFirst { episode ->
                episode.id.toLongOrNull() == last.first
            }
            if (ci >= 0) {
                if (!(last.second as Boolean)) return Pair2(s, ci) // PENDIENTE: reanudar este
                return if (ci + 1 < second.size) {
                    Pair2(s, ci + 1) // siguiente
                } else if (s + 1 < seasons.size) {
                    Pair2(s + 1, 0) // primera de la siguiente temporada
                } else {
                    Pair2(s, ci) // ultimo capitulo de la serie, ya visto
                }
            }
        }
        return Pair2(0, 0)
    }

    /*
     * ---------------------------------------------------------------------
     *  Listado de capitulos de una temporada
     * ---------------------------------------------------------------------
     */

    /** Muestra el listado de capitulos de [seasonIndex] y enfoca [focusIndex]. */
    fun showSeason(seasonIndex: Int, focusIndex: Int) {
        // An out-of-range season is ignored, and mode and seasonIndex are left unchanged.
        val season = seasons.getOrNull(seasonIndex)
        if (season == null) return
        val (seasonNumber, episodes) = season

        mode = MODE_EPISODES
        this.seasonIndex = seasonIndex
        header.titulo.setText(getString(R.string.rq_temporada_fmt, seasonNumber, episodes.size))

        // Capitulos ya vistos o a medias -> el titulo lleva un indicador (✓ / ◐).
        val watched = prefs.getWatchedEpisodes(seriesId)

        val entries = episodes.mapIndexed { index, episode ->
            val epNum = episodeNumber(episode, index)
            val epId = episode.id.toLongOrNull() ?: -1L
            val progress = prefs.getEpisodeProgress(seriesId, epId)
            // The watched set takes precedence over progress. Otherwise progress strictly between
            // 0.01 and 0.97 marks the row half-seen; for example, 0.5 shows ◐, while 0.98 not in
            // the set shows nothing.
            val flag = if (watched.contains(epId)) {
                "   \u2713"
            } else if (progress > 0.01f && progress < 0.97f) {
                "   \u25d0"
            } else {
                ""
            }
            // The cleaned title keeps only the text after the first " - ", or the whole title if
            // there is none, then trims it. A missing or blank result gets the generic episode
            // label.
            var title = episode.title?.let { TitleCleaner3.cleanTitle(it) }?.let { it.substringAfter(" - ") }?.let { it.trim().toString() }
            if (title == null || title.isBlank()) {
                title = getString(R.string.rq_episodio_fmt, epNum.toString())
            }
            // The season label is prepended to the format string. For example, "2" with episode 3
            // gives "2x03  Title   ✓".
            val label = String.format(seasonNumber + "x%02d  %s%s", epNum, title, flag)
            EpisodeEntry(label, episode, EpisodeSelectAction(this, episode, 0))
        }
        adapter.setItems(entries)

        // A negative focusIndex means the resume episode is used when it is in this season;
        // otherwise focus goes to 0.
        var start = focusIndex
        if (start < 0) {
            val res = getResumePosition()
            start = if (res != null) {
                (if (res.first == seasonIndex) res.second else null) ?: 0
            } else {
                0
            }
        }
        // Clamped to the episode range; an empty season gives 0.
        val target = start.coerceIn(0, (episodes.size - 1).coerceAtLeast(0))
        episodeIndex = target
        // Scrolls first so the target row can be laid out before the delayed focus call.
        list.scrollToPosition(target)
        CommonUtils2.scrollAndFocusDelayed(list, episodeIndex, 10)
    }

    /** Menu central (retomar / favorito / temporadas); enfoca [focusIndex]. */
    fun showMenu(focusIndex: Int) {
        mode = MODE_NONE
        header.titulo.setText(TitleCleaner3.cleanTitle(seriesName))
        val entries = ArrayList<EpisodeEntry>()
        // With history the resume row names the season label and episode number; without history
        // it reads as a plain play row.
        val resume = getResumePosition()
        val last = prefs.getLastChapter(seriesId)
        if (resume != null) {
            val seasonPos = resume.first
            val episodePos = resume.second
            val episode = seasons[seasonPos].second[episodePos]
            val label = if (last != null) {
                getString(
                    R.string.rq_continuar_cap_fmt, seasons[seasonPos].first,
                    episodeNumber(episode, episodePos).toString()
                )
            } else {
                getString(R.string.rq_reproducir)
            }
            entries.add(EpisodeEntry(label, null, EpisodeSelectAction(this, episode, 1)))
        } else {
            val label = getString(R.string.rq_sin_capitulos)
            // With no seasons the first row is an inert label so the favourite row stays at
            // position 1.
            entries.add(EpisodeEntry(label, null, ConfigSupplier.noOpA))
        }
        // The label follows the current My List membership each time the menu is rebuilt.
        val favLabel = getString(if (prefs.isSeriesInMyList(seriesId)) R.string.rq_quitar_fav else R.string.rq_agregar_fav)
        entries.add(EpisodeEntry(favLabel, null, FichaSerieRqAction(this, 1)))
        seasons.forEachIndexed { index, season ->
            val label = getString(R.string.rq_temporada_fmt, season.first, season.second.size)
            // Season rows start at position 2, which matches the seasonIndex + 2 used by Back.
            entries.add(EpisodeEntry(label, null, ActionLambda(index, 5, this)))
        }
        adapter.setItems(entries)
        // Clamped to the built rows, so the seasonIndex + 2 passed on Back always lands on a valid
        // row.
        menuIndex = focusIndex.coerceIn(0, (entries.size - 1).coerceAtLeast(0))
        setPoster(null)
        emptyText.setText(emptyMessage)
        list.scrollToPosition(menuIndex)
        CommonUtils2.scrollAndFocusDelayed(list, menuIndex, 10)
    }

    /** Numero de capitulo visible (episode_num, o posicion+1). */
    fun episodeNumber(episode: Episode, index: Int): Int {
        // Uses the text before any decimal point. For example, "5.0" gives 5; a null or
        // unparseable value falls back to position + 1.
        val raw = episode.episodeNumRaw
        if (raw != null) {
            val num = raw.toString().substringBefore('.').toIntOrNull()
            if (num != null) return num
        }
        return index + 1
    }

    /** Reproduce el capitulo. */
    fun playEpisode(episode: Episode) {
        // An episode with a blank id is not played.
        if (episode.id.isBlank()) return
        // A non-numeric id becomes -1 for both the "id" extra and the watched lookup below.
        val epId = episode.id.toLongOrNull() ?: -1L
        val intent = Intent(this, LifecycleScopes.playerActivityClass())
        // The stream url is built from the stored user and password plus the episode id and
        // extension.
        intent.putExtra("url", HostCache.buildEpisodeUrl(prefs.getUser(), prefs.getPass(), episode.id, episode.ext))
        intent.putExtra("title", episode.title ?: "")
        intent.putExtra("id", epId)
        intent.putExtra("kind", "episode")
        intent.putExtra("series_id", seriesId)
        // Empieza desde cero si el capitulo ya se vio.
        intent.putExtra("desde_cero", prefs.getWatchedEpisodes(seriesId).contains(epId))
        startActivity(intent)
    }

    /**
     * MODE_NONE is public while MODE_EPISODES is private to this class.
     */
    companion object {
        const val MODE_NONE = 0
        private const val MODE_EPISODES = 1

    }
}
