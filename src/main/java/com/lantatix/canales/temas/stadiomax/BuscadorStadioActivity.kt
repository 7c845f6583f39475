/*
 * Runs a TV search screen. An on-screen keyboard in a fixed-width left panel builds the query, and
 * a vertical list on the right shows rows of results. Each key press appends to queryBuilder,
 * redraws the query text and restarts a delayed search task. runSearch filters searchItems into
 * new rows, and refreshList pushes rows into the adapter. With an empty query, the companion
 * updateResults fills rows from the catalogue instead. Data comes from a loader coroutine launched
 * at the end of onCreate, so the list starts empty.
 */
package com.lantatix.canales.temas.stadiomax

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.core.BaseActivity
import app.core.BuscadorLoader
import app.core.CatalogFilter
import app.core.FileEntry
import app.core.ItemAdapter3
import app.core.MovieLists2
import app.core.NamedList6
import app.core.Pair2
import app.core.SearchResultBinder
import app.core.SettingsStore
import app.core.StadioItemFactory
import app.core.StadioSearchDelayTask
import app.core.TextNormalizer
import app.core.ThemeManager
import app.core.ViewActionListener
import app.core.ViewFactory

/**
 * Buscador del tema STADIOMAX: teclado en pantalla a la izquierda y, a la derecha, los resultados
 * en filas (canales, películas, series). Sin texto muestra las novedades del catálogo.
 * Extra "modo": pelis, series o kids limita la búsqueda a ese catálogo.
 */
class BuscadorStadioActivity : BaseActivity() {

    companion object {
        // The static reads in the helper classes only make sure this class is initialised.
        const val DEFAULT_CODE = 0
        const val DEFAULT_VALUE = 0
        const val DEFAULT_INDEX = 0
        const val N = 0
        @JvmField val `$stable` = 0

        /** Without a query the rows are the newest films and series of the catalogue. */
        @JvmStatic
        fun updateResults(a: BuscadorStadioActivity, catalog: MovieLists2) {
            // Stored first so that runSearch can rebuild these catalogue rows later, when the
            // query is cleared again.
            a.catalog = catalog
            // A typed query takes precedence over the catalogue rows. If the catalogue arrives
            // after the user has started typing, the search runs instead of showing novelties.
            if (a.queryBuilder.isNotBlank()) { a.runSearch(); return }
            val mode = a.mode
            val rows = ArrayList<NamedList6>()
            // With no mode the film row reads the "pelis" items, and with "kids" it reads the kids
            // items. A mode other than pelis, series or kids matches neither branch, so the rows
            // stay empty.
            if (mode == null || mode == "pelis" || mode == "kids") {
                // Each row holds at most 30 items.
                val m = CatalogFilter.takeItems(mode ?: "pelis", catalog, 30)
                if (m.isNotEmpty()) rows.add(NamedList6(a.getString(R.string.sm_agregado_recientemente), m))
            }
            if (mode == null || mode == "series") {
                val s = CatalogFilter.takeItems("series", catalog, 30)
                if (s.isNotEmpty()) rows.add(NamedList6(a.getString(R.string.sm_series), s))
            }
            // Only rows is replaced here and the adapter is not told. On an empty query, runSearch
            // calls refreshList right after this.
            a.rows = rows
            // Hides any "no results" message left over from an earlier search.
            a.tVacio.visibility = View.GONE
        }
    }

    lateinit var p: ViewFactory
    lateinit var prefs: SettingsStore
    lateinit var queryView: TextView
    lateinit var keyboard: LinearLayout
    lateinit var rowsView: RecyclerView
    lateinit var girando: ProgressBar
    lateinit var tVacio: TextView

    /** The text typed so far (one builder, under both names its helpers use). */
    @JvmField val queryBuilder = StringBuilder()
    @JvmField val query: StringBuilder = queryBuilder
    /**
     * Comes from the "modo" extra; null means no catalogue limit.
     */
    @JvmField var mode: String? = null
    @JvmField var catalog: MovieLists2? = null
    /** Channels handed over by the caller; when null, the live list is loaded with the catalogue. */
    @JvmField var preloadedChannels: List<LiveStream>? = null
    /** Every searchable entry with its normalized "name | category" text. */
    @JvmField var searchItems: List<Pair2<FileEntry, String>> = emptyList()
    /**
     * Setting this alone does not redraw; refreshList hands it to the adapter.
     */
    @JvmField var rows: List<NamedList6> = emptyList()
    /** The scroll position of each row, kept while the rows are rebound. */
    @JvmField val scrollPositions = HashMap<Int, Int>()
    /** The item chosen last (null until one is opened). */
    @JvmField var selection: FileEntry? = null
    /**
     * The pending delayed search, which each new key press cancels.
     */
    @JvmField var searchJob: Job? = null
    private lateinit var rowsAdapter: ItemAdapter3

    /**
     * Activation is checked before any view exists. An unactivated device is sent to
     * ActivationActivity and this screen finishes with its lateinit views never set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        if (!prefs.isActivated()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
            return
        }
        p = ViewFactory(this)
        mode = intent.getStringExtra("modo")

        val root = FrameLayout(this).apply { setBackgroundColor(-15592942) }
        val side = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(-15066597)
            setPadding(p.scaleDimen(24), p.scaleDimen(32), p.scaleDimen(24), p.scaleDimen(24))
        }
        queryView = p.createTextWithSize("", 26, -1, true, 1).apply {
            hint = getString(R.string.sm_buscar_pista)
            setHintTextColor(-7697782)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(p.scaleDimen(16), 0, p.scaleDimen(16), 0)
            background = ViewFactory.createGradient(p, -13750736, 10, 0, 0, false, 28)
        }
        side.addView(queryView, LinearLayout.LayoutParams(p.matchParent, p.scaleDimen(64)).apply { bottomMargin = p.scaleDimen(20) })
        keyboard = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        side.addView(keyboard, LinearLayout.LayoutParams(p.matchParent, p.wrapContent))
        buildKeyboard()
        // The side panel is 520 scaled units wide. The result list and the empty-state text use
        // the same value as their start margin, so they begin right after it.
        root.addView(side, FrameLayout.LayoutParams(p.scaleDimen(520), p.matchParent))

        // Starts with the current rows, which are still empty here; later rows arrive through
        // refreshList.
        rowsAdapter = ItemAdapter3(rows, StadioItemFactory(this, 0), SearchResultBinder(this, 0)) { row: Any? ->
            // Rows of channels use the wide 16:9 cards, the others the posters.
            if ((row as NamedList6).items.any { (it as FileEntry).id == 2 }) 1 else 0
        }
        rowsView = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@BuscadorStadioActivity)
            // Item animations are off because every search replaces the rows as a whole.
            itemAnimator = null
            clipToPadding = false
            setPadding(0, p.scaleDimen(24), 0, p.scaleDimen(48))
            adapter = rowsAdapter
        }
        root.addView(rowsView, FrameLayout.LayoutParams(p.matchParent, p.matchParent).apply { marginStart = p.scaleDimen(520) })
        girando = ProgressBar(this)
        root.addView(girando, FrameLayout.LayoutParams(p.wrapContent, p.wrapContent, Gravity.CENTER))
        tVacio = p.createTextWithSize("", 24, -4934476, false, 3).apply { gravity = Gravity.CENTER; visibility = View.GONE }
        root.addView(tVacio, FrameLayout.LayoutParams(p.matchParent, p.wrapContent, Gravity.CENTER).apply { marginStart = p.scaleDimen(520) })
        setContentView(root)

        // Started after setContentView, so every view created above already exists when the loader
        // runs.
        lifecycleScope.launch { BuscadorLoader(this@BuscadorStadioActivity).load() }
    }

    /** Letters and digits, then space and backspace. */
    private fun buildKeyboard() {
        // Cleared first so that a second call does not duplicate the keys.
        keyboard.removeAllViews()
        // Every row but the last has six keys of weight 1. The last row holds only "0" plus space
        // and backspace at 2.5 each, and 1 + 2.5 + 2.5 = 6, so every row spans the same total
        // weight.
        val rowsText = listOf("ABCDEF", "GHIJKL", "MNÑOPQ", "RSTUVW", "XYZ123", "456789", "0")
        for (text in rowsText) {
            val row = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
            for (ch in text) row.addView(key(ch.toString()) { typeText(ch.toString()) }, keyParams(1f))
            if (text == "0") {
                row.addView(key(getString(R.string.sm_espacio)) { typeText(" ") }, keyParams(2.5f))
                row.addView(key(getString(R.string.sm_borrar)).apply { setOnClickListener(ViewActionListener(this@BuscadorStadioActivity, 3)) }, keyParams(2.5f))
            }
            keyboard.addView(row, LinearLayout.LayoutParams(p.matchParent, p.wrapContent))
        }
        // Focus starts on the first key so a remote can type at once. The null checks skip this if
        // the keyboard has no children.
        keyboard.getChildAt(0)?.let { (it as LinearLayout).getChildAt(0)?.requestFocus() }
    }

    /**
     * A width of 0 with a weight makes LinearLayout share the row by weight, which the key sizes
     * above depend on.
     */
    private fun keyParams(weight: Float) = LinearLayout.LayoutParams(0, p.scaleDimen(64), weight).apply {
        setMargins(p.scaleDimen(3), p.scaleDimen(3), p.scaleDimen(3), p.scaleDimen(3))
    }

    /**
     * A key built without onClick gets no listener here, and the caller attaches one, as it does
     * for backspace.
     */
    private fun key(label: String, onClick: (() -> Unit)? = null): TextView =
        p.createTextWithSize(label, 24, -1, true, 1).apply {
            gravity = Gravity.CENTER
            isFocusable = true
            isClickable = true
            background = ViewFactory.createSelectorDrawable(
                ViewFactory.createGradient(p, -1, 8, 0, 0, false, 28),
                ViewFactory.createGradient(p, -13750736, 8, 0, 0, false, 28), null)
            setTextColor(ViewFactory.createSelectionColors(p, -15592942, -1))
            if (onClick != null) setOnClickListener { onClick() }
        }

    private fun typeText(s: String) {
        // The query is capped at 40 characters. Further presses are ignored and start no new
        // search.
        if (queryBuilder.length >= 40) return
        queryBuilder.append(s)
        updateResults()
    }

    /** The query changed: shows it and searches again after a short pause. */
    fun updateResults() {
        updateQueryText()
        // Cancelling the previous job makes fast typing restart the pause each time. While the old
        // task is still waiting, only the latest key press leads to a search.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch { StadioSearchDelayTask(this@BuscadorStadioActivity).load() }
    }

    fun updateQueryText() {
        queryView.text = queryBuilder.toString()
    }

    /** Filters the search index by every word of the query and groups the hits by kind. */
    fun runSearch() {
        // The text is normalised with stripMarks, lowercased and trimmed before matching.
        val q = TextNormalizer.stripMarks(queryBuilder.toString()).lowercase().trim()
        // A query made only of spaces ends here. The catalogue rows are rebuilt if a catalogue has
        // loaded, then shown.
        if (q.isEmpty()) {
            catalog?.let { updateResults(this, it) }
            refreshList()
            return
        }
        // Splitting on single spaces leaves empty pieces where spaces are doubled, and the filter
        // drops them: "la  casa" gives ["la", "casa"].
        val words = q.split(' ').filter { it.isNotBlank() }
        // An entry matches only if every word occurs in its text as a substring, in any order:
        // "casa la" matches "la casa de papel".
        val hits = searchItems.filter { (_, text) -> words.all { text.contains(it) } }.map { it.first }
        // Hits are grouped by their id value, each group cut to 60: 2 goes to the channels row, 0
        // to films and 1 to series. Entries with any other id show in no row.
        val live = hits.filter { it.id == 2 }.take(60)
        val movies = hits.filter { it.id == 0 }.take(60)
        val series = hits.filter { it.id == 1 }.take(60)
        val out = ArrayList<NamedList6>()
        if (live.isNotEmpty()) out.add(NamedList6(getString(R.string.sm_canales), live))
        if (movies.isNotEmpty()) out.add(NamedList6(getString(R.string.sm_peliculas), movies))
        if (series.isNotEmpty()) out.add(NamedList6(getString(R.string.sm_series), series))
        rows = out
        // The row indexes now refer to different rows, so saved scroll positions no longer apply.
        scrollPositions.clear()
        if (out.isEmpty()) {
            // The message shows the raw typed text, not the normalised query.
            tVacio.text = getString(R.string.sm_sin_resultados_fmt, queryBuilder.toString())
            tVacio.visibility = View.VISIBLE
        } else {
            tVacio.visibility = View.GONE
        }
        refreshList()
    }

    /**
     * Rebinds the whole list, since rows is replaced rather than edited.
     */
    fun refreshList() {
        rowsAdapter.items = rows
        rowsAdapter.notifyDataSetChanged()
    }
}
