/*
 * Builds a full-screen filter for a movie catalog with three option rows (type, genre, year), a
 * six-column result grid, a centred spinner and a hidden message, all created in code, then
 * launches FiltroXuperLoadCoroutine with this activity. The fields catalog, selectedType,
 * selectedGenre, selectedYear, genres and years are shared by the populate, scroll and apply
 * methods. Choosing a type rebuilds genres and years from the catalog, rebuilds all three rows and
 * reloads. Choosing a genre or year only updates that selection and calls loadCatalog, which does
 * nothing while catalog is null.
 */
package com.lantatix.canales.temas.xuper

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CatalogItem
import app.core.AppHelpers
import app.core.BaseActivity
import app.core.CatalogLoader3
import app.core.FilterViewBuilder
import app.core.FiltroXuperLoadCoroutine
import app.core.ItemAdapter5
import app.core.MovieSections
import app.core.AdapterDefaults
import app.core.OptionItemBinder
import app.core.RefreshSearchResultsJob
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.ViewFactory2
import com.ziontv.tv.R
import kotlinx.coroutines.launch

class FiltroXuperActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
        const val ZERO = 0
    }

    lateinit var sizer: ViewFactory2
    lateinit var presenter: SettingsStore
    lateinit var tipoRow: RecyclerView
    lateinit var generoRow: RecyclerView
    lateinit var anioRow: RecyclerView
    lateinit var gridView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var messageView: TextView

    var catalog: MovieSections? = null
    var selectedType = 0
    var selectedGenre = ""
    var selectedYear = 0
    var genres: List<String> = emptyList()
    var years: List<Int> = emptyList()
    @JvmField var types: List<CatalogItem> = emptyList()

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Once a catalog is set, any key press while nothing holds focus is consumed here and only
        // puts the type row back in view at the selected type, so the press never reaches super.
        if (event.action == KeyEvent.ACTION_DOWN && currentFocus == null && catalog != null) {
            scrollTypeRow()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    fun scrollTypeRow() {
        AppHelpers.scrollToPosition(tipoRow, selectedType)
    }

    fun scrollGenreRow() {
        // Row position 0 is the "all" entry, so a genre at list index k sits at position k+1. When
        // selectedGenre is "" or not in the list, indexOf gives -1 and the result is 0. Example:
        // genres [A, B] with B selected gives position 2.
        AppHelpers.scrollToPosition(generoRow, (genres.indexOf(selectedGenre) + 1).coerceAtLeast(ZERO))
    }

    fun scrollYearRow() {
        AppHelpers.scrollToPosition(anioRow, (years.indexOf(selectedYear) + 1).coerceAtLeast(ZERO))
    }

    fun loadCatalog() {
        val c = catalog ?: return
        // The job runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { RefreshSearchResultsJob(this@FiltroXuperActivity, c).run() }
    }

    // ── RecyclerView config factories ─────────────────────────────────────────

    fun populateTypes() {
        // The order of these four strings sets the type index that applyType stores and passes to
        // CatalogLoader3.selectByType.
        val names = intArrayOf(R.string.xp_f_pelicula, R.string.xp_f_series, R.string.xp_kids_n, R.string.xp_anime_n)
            .map { getString(it) }
        setupRow(tipoRow, names, selectedType,
            onUp     = null,
            onDown   = { scrollGenreRow() },
            onChosen = { i -> applyType(i) })
    }

    fun populateGenres() {
        val items = listOf(getString(R.string.xp_todos)) + genres
        // Position 0 maps back to "", the no-genre value. Position i maps to genres[i - 1], so
        // genres must match the list this row was built from.
        setupRow(generoRow, items, (genres.indexOf(selectedGenre) + 1).coerceAtLeast(ZERO),
            onUp     = { scrollTypeRow() },
            onDown   = { scrollYearRow() },
            onChosen = { i -> selectedGenre = if (i == 0) "" else genres[i - 1]; loadCatalog() })
    }

    fun populateYears() {
        val items = listOf(getString(R.string.xp_todos)) + years.map { it.toString() }
        // Position 0 maps back to year 0, which applyType also uses to mean no year filter.
        setupRow(anioRow, items, (years.indexOf(selectedYear) + 1).coerceAtLeast(ZERO),
            onUp     = { scrollGenreRow() },
            onDown   = { gridView.requestFocus() },
            onChosen = { i -> selectedYear = if (i == 0) 0 else years[i - 1]; loadCatalog() })
    }

    fun setupRow(
        rv:       RecyclerView,
        items:    List<String>,
        init:     Int,
        onUp:     (() -> Unit)?,
        onDown:   () -> Unit,
        onChosen: (Int) -> Unit
    ) {
        // Each call replaces the row's adapter. The highlighted option therefore comes only from
        // init, and onUp is null for the type row because nothing sits above it.
        rv.adapter = ItemAdapter5(items,
            FilterViewBuilder(this, 1),
            OptionItemBinder(init, onChosen, onUp, onDown, items),
            AdapterDefaults.DEFAULT
        )
    }

    // ── Apply type -> reload ──────────────────────────────────────────────────

    fun applyType(tipo: Int) {
        // A new type clears genre and year first, because the old values may not exist in the
        // lists rebuilt below.
        selectedType  = tipo
        selectedGenre = ""
        selectedYear  = 0
        val catalog   = this.catalog ?: return

        val (flatFilms, pairs) = CatalogLoader3.selectByType(catalog, tipo)
        val validSlugs         = pairs.map { it.categoryId }.toSet()

        // Years of 1900 or less are dropped, and the rest are de-duplicated and sorted newest
        // first. Example: [2021, 0, 2023, 2021] becomes [2023, 2021].
        val validYears = pairs.map { it.year }
            .filter { it > 1900 }
            .distinct()
            .sortedDescending()

        // A genre is kept only if its category id appears in pairs. Duplicates are matched
        // ignoring case and the first spelling wins, so "Drama" and "DRAMA" leave just "Drama".
        genres = flatFilms
            .filter { it.first in validSlugs }
            .distinctBy { it.second.uppercase() }
            .map { it.second }

        years = validYears

        // Refresh UI rows with new type's genres/years
        populateTypes()
        // These rows read genres and years, so they must run after both are reassigned above.
        populateGenres()
        populateYears()
        loadCatalog()
    }

    // ── onCreate ──────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        sizer     = ViewFactory2(this, 4)
        presenter = SettingsStore(this)

        val root = FrameLayout(this).apply { setBackgroundColor(0xFF0B0B0B.toInt()) }

        // ── Filter rows container ────────────────────────────────────────────
        val barContainer = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(sizer.pxValue(24), sizer.pxValue(10), 0, 0)
        }

        // Each row has a label of width pxValue(58) followed by a RecyclerView of height
        // pxValue(30) that takes the remaining width. The RecyclerView is returned so the caller
        // can keep it.
        fun buildFilterRow(labelRes: Int): RecyclerView {
            val row = LinearLayout(this@FiltroXuperActivity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity     = Gravity.CENTER_VERTICAL
            }
            row.addView(
                sizer.textViewCore(getString(labelRes), 13f,
                    0xFFFFFFFF.toInt(), true, 1).apply {
                    gravity = Gravity.END
                },
                LinearLayout.LayoutParams(sizer.pxValue(58), sizer.wrapSize)
            )
            val rv = AppHelpers.createRecyclerView(4, this@FiltroXuperActivity, true).apply {
                setPadding(sizer.pxValue(8), 0, sizer.pxValue(40), 0)
            }
            row.addView(rv, LinearLayout.LayoutParams(0, sizer.pxValue(30), 1f))
            barContainer.addView(row, LinearLayout.LayoutParams(sizer.fillSize, sizer.wrapSize).apply {
                bottomMargin = sizer.pxValue(2)
            })
            return rv
        }

        // The order of these calls sets the top-to-bottom order of the rows.
        tipoRow  = buildFilterRow(R.string.xp_f_tipo)
        generoRow = buildFilterRow(R.string.xp_f_genero)
        anioRow   = buildFilterRow(R.string.xp_f_anio)

        root.addView(barContainer, FrameLayout.LayoutParams(sizer.fillSize, sizer.wrapSize))

        // ── Grid ──────────────────────────────────────────────────────────────
        gridView = RecyclerView(this).apply {
            layoutManager       = GridLayoutManager(this@FiltroXuperActivity, 6)
            itemAnimator        = null
            isFocusable         = false
            clipToPadding       = false
            setPadding(sizer.pxValue(36), sizer.pxValue(6), sizer.pxValue(10), sizer.pxValue(30))
            overScrollMode      = RecyclerView.OVER_SCROLL_NEVER
        }
        root.addView(gridView, FrameLayout.LayoutParams(sizer.fillSize, sizer.fillSize).apply {
            // The rows use about 10 + 3 × (30 + 2) = 106 units of height, so a 112 top margin
            // starts the grid just below them.
            topMargin = sizer.pxValue(112)
        })

        // ── Loading bar ────────────────────────────────────────────────────
        progressBar = ProgressBar(this).apply {
            indeterminateTintList = ColorStateList.valueOf(0xFF3A66FE.toInt())
        }
        root.addView(progressBar, FrameLayout.LayoutParams(sizer.wrapSize, sizer.wrapSize, Gravity.CENTER))

        // ── Message ─────────────────────────────────────────────────────────
        messageView = sizer.textViewCore("", 14f, 0xFFB4B4B4.toInt(), false, 0).apply {
            gravity    = Gravity.CENTER
            // The view is added hidden with empty text.
            visibility = View.GONE
        }
        root.addView(messageView, FrameLayout.LayoutParams(sizer.fillSize, sizer.wrapSize, Gravity.CENTER).apply {
            topMargin = sizer.pxValue(60)
        })

        setContentView(root)

        // The loader starts only after every lateinit view above is assigned and the content view
        // is set.
        lifecycleScope.launch { FiltroXuperLoadCoroutine(this@FiltroXuperActivity).load() }
    }

}
