package com.lantatix.canales.temas.rqtv

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lantatix.canales.ActivationActivity
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.core.ActionClickListener2
import app.core.BaseActivity
import app.core.CatalogItem3
import app.core.FocusChangeListener
import app.core.ItemAdapter3
import app.core.MovieCollection
import app.core.Pair2
import app.core.PosterTitleTag
import app.core.SettingsStore
import app.core.StreamActionLambda
import app.core.TextNormalizer
import app.core.ThemeManager
import app.core.UiActionRunnable
import app.core.ViewFactory
import app.core.ViewFactory3
import app.core.loadSearchResults

/**
 * Buscador del tema RQTV: teclado en pantalla a la izquierda (letras, borrar, espacio, limpiar) y
 * la rejilla de resultados a la derecha. Extra "rq_buscar_modo": el catálogo desde el que se abrió
 * (movies, series...), que limita la búsqueda.
 */
class BuscadorRqActivity : BaseActivity() {

    companion object {
        @JvmField val `$stable` = 0
        // The static reads in the helper classes only make sure this class is initialised.
        const val DEFAULT_FLAG = 0
        const val START_INDEX = 0
        const val DEFAULT_INDEX = 0
        private val KEYS = ArrayList(("ABCDEFGHIJKLMNÑOPQRSTUVWXYZ0123456789").map { it.toString() })
    }

    lateinit var p: ViewFactory
    lateinit var prefs: SettingsStore
    lateinit var queryView: TextView
    lateinit var rejilla: RecyclerView
    lateinit var girando: ProgressBar
    lateinit var vacio: TextView
    private lateinit var gridAdapter: ItemAdapter3

    @JvmField val query = StringBuilder()
    @JvmField var mode: String? = null
    @JvmField var sections: MovieCollection? = null
    /** Channels handed over by the caller; when null they are loaded with the catalogue. */
    @JvmField var channelsLoaded: List<LiveStream>? = null
    /** The search index: every item with its normalized "name | category" text. */
    @JvmField var results: List<Pair2<CatalogItem3, String>> = emptyList()
    /** The key of the keyboard that had the focus last. */
    @JvmField var focusedIndex = 0
    /** The cell of the grid that had the focus last. */
    @JvmField var focusedPosition = 0
    private var searchJob: Job? = null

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
        mode = intent.getStringExtra("rq_buscar_modo")

        val root = FrameLayout(this).apply { setBackgroundColor(-1) }
        val side = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(-1118482)
            setPadding(p.scaleDimen(24), p.scaleDimen(32), p.scaleDimen(24), p.scaleDimen(24))
        }
        queryView = p.createTextWithSize("", 26, -14575885, true, 1).apply {
            hint = getString(R.string.rq_buscar_pista)
            setHintTextColor(-7697782)
            gravity = Gravity.CENTER_VERTICAL
        }
        side.addView(queryView, LinearLayout.LayoutParams(p.matchParent, p.scaleDimen(64)).apply { bottomMargin = p.scaleDimen(16) })
        side.addView(buildKeyboard(), LinearLayout.LayoutParams(p.matchParent, p.wrapContent))
        root.addView(side, FrameLayout.LayoutParams(p.scaleDimen(460), p.matchParent))

        gridAdapter = ItemAdapter3(emptyList<CatalogItem3>(), ViewFactory3(this, 7), { v: Any?, item: Any?, _: Any? ->
            val x = item as CatalogItem3
            val tag = (v as View).tag as? PosterTitleTag
            if (tag != null) {
                tag.card.bind(x)
                tag.title.text = x.name
            }
            v.setOnClickListener(ActionClickListener2(this, 11, x))
            Unit
        }) { _: Any? -> 0 }
        rejilla = RecyclerView(this).apply {
            layoutManager = GridLayoutManager(this@BuscadorRqActivity, 5)
            itemAnimator = null
            clipToPadding = false
            setPadding(p.scaleDimen(24), p.scaleDimen(32), p.scaleDimen(24), p.scaleDimen(48))
            adapter = gridAdapter
        }
        root.addView(rejilla, FrameLayout.LayoutParams(p.matchParent, p.matchParent).apply { marginStart = p.scaleDimen(460) })
        girando = ProgressBar(this)
        root.addView(girando, FrameLayout.LayoutParams(p.wrapContent, p.wrapContent, Gravity.CENTER))
        vacio = p.createTextWithSize("", 24, -11184811, false, 3).apply { gravity = Gravity.CENTER; visibility = View.GONE }
        root.addView(vacio, FrameLayout.LayoutParams(p.matchParent, p.wrapContent, Gravity.CENTER).apply { marginStart = p.scaleDimen(460) })
        setContentView(root)

        lifecycleScope.launch { loadSearchResults(this@BuscadorRqActivity, this) }
    }

    /** Six keys a row; after the letters and digits come backspace, space and clear. */
    private fun buildKeyboard(): View {
        val board = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val labels = KEYS + listOf(getString(R.string.rq_borrar), getString(R.string.rq_espacio), getString(R.string.rq_limpiar))
        var row: LinearLayout? = null
        labels.forEachIndexed { i, label ->
            val control = i >= KEYS.size
            if (row == null || (!control && i % 6 == 0) || i == KEYS.size) {
                row = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
                board.addView(row, LinearLayout.LayoutParams(p.matchParent, p.wrapContent))
            }
            val key = p.createTextWithSize(label, if (control) 18 else 24, -11184811, true, 1).apply {
                gravity = Gravity.CENTER
                isFocusable = true
                isClickable = true
                background = ViewFactory.createSelectorDrawable(
                    ViewFactory.createGradient(p, -14575885, 8, 0, 0, false, 28),
                    ViewFactory.createGradient(p, -1, 8, 0, 0, false, 28), null)
                setTextColor(ViewFactory.createSelectionColors(p, -1, -11184811))
                val action = StreamActionLambda(i, KEYS, this@BuscadorRqActivity, label)
                setOnClickListener { action.invoke() }
                onFocusChangeListener = FocusChangeListener(i, 0, this@BuscadorRqActivity)
            }
            row!!.addView(key, LinearLayout.LayoutParams(0, p.scaleDimen(60), if (control) 2f else 1f).apply {
                setMargins(p.scaleDimen(3), p.scaleDimen(3), p.scaleDimen(3), p.scaleDimen(3))
            })
        }
        return board
    }

    fun appendText(s: String) {
        if (query.length >= 40) return
        query.append(s)
        refreshResults()
    }

    /** The query changed: shows it and searches again after a short pause. */
    fun refreshResults() {
        queryView.text = query.toString()
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            delay(300L)
            UiActionRunnable(this@BuscadorRqActivity, 5).run()
        }
    }

    fun runSearch() = refreshGrid()

    /**
     * The grid: the items whose text holds every word of the query; with no query, the first
     * items of the index.
     */
    fun refreshGrid() {
        val q = TextNormalizer.stripMarks(query.toString()).lowercase().trim()
        val words = q.split(' ').filter { it.isNotBlank() }
        val shown = (if (words.isEmpty()) results else results.filter { (_, text) -> words.all { text.contains(it) } })
            .map { it.first }.take(200)
        gridAdapter.items = shown
        gridAdapter.notifyDataSetChanged()
        focusedPosition = 0
        if (shown.isEmpty() && words.isNotEmpty()) {
            vacio.setText(R.string.rq_sin_resultados)
            vacio.visibility = View.VISIBLE
        } else {
            vacio.visibility = View.GONE
        }
    }
}
