/*
 * Shows a film's detail screen. A detail card fills the background, and a body anchored to the
 * bottom holds four action buttons and a horizontal row of related films. onCreate builds a
 * FileEntry from the intent extras, lays out the views, then launches two coroutines:
 * StadioMovieLoader and loadRelated. refreshButtons sets the list and play labels from the list
 * membership and saved position in the settings store. It runs again on every resume, so changes
 * made in the player or elsewhere show up. slideBody moves the body up or down and hides the
 * synopsis while the body is up.
 */
package com.lantatix.canales.temas.stadiomax

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lantatix.canales.ActivationActivity
import com.ziontv.tv.R

import kotlinx.coroutines.launch

import app.core.ActivityTaskRunner
import app.core.BaseActivity
import app.core.CatalogFilter
import app.core.ClickDispatcher
import app.core.DetailCard
import app.core.FichaPeliStadioLambda
import app.core.FileEntry
import app.core.ItemAdapter3
import app.core.SeriesCardView
import app.core.SettingsStore
import app.core.StadioMovieLoader
import app.core.ThemeManager
import app.core.ViewFactory
import app.core.ViewFactory3

/**
 * Ficha de película del tema STADIOMAX: la tarjeta de detalle (póster, título, datos, sinopsis),
 * los botones (ver, desde el inicio, tráiler, Mi lista) y una fila de películas relacionadas.
 * Extras: id, name, poster, ext.
 */
class FichaPeliStadio : BaseActivity() {

    lateinit var p: ViewFactory
    lateinit var scaler: ViewFactory
    lateinit var prefs: SettingsStore
    /** The film shown. */
    lateinit var x: FileEntry
    lateinit var helper: ActivityTaskRunner
    lateinit var hero: DetailCard
    lateinit var body: LinearLayout
    lateinit var buttons: LinearLayout
    lateinit var relatedList: RecyclerView
    lateinit var relatedAdapter: ItemAdapter3
    private lateinit var playButton: TextView
    private lateinit var listButton: TextView

    /** The related card that had the focus last. */
    @JvmField var targetRow = 0
    /**
     * Tracks the slide state so that slideBody can ignore repeated calls.
     */
    private var bodyUp = false

    /**
     * Same activation gate as the other screens. Returning here leaves the lateinit views unset,
     * which onResume checks for.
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
        scaler = p
        helper = ActivityTaskRunner(this, true)
        val id = intent.getLongExtra("id", 0L)
        // Missing extras fall back to id 0, an empty name and the "mp4" extension.
        x = FileEntry(0, id, intent.getStringExtra("name").orEmpty(), intent.getStringExtra("poster"), 0.0, "", 0L,
            intent.getStringExtra("ext") ?: "mp4", 0)

        val root = FrameLayout(this).apply { setBackgroundColor(-15592942) }
        val heroFrame = FrameLayout(this)
        hero = DetailCard(this, p, heroFrame, 4)
        root.addView(heroFrame, FrameLayout.LayoutParams(p.matchParent, p.matchParent))

        body = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(p.scaleDimen(64), 0, 0, p.scaleDimen(32))
        }
        buttons = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        // Kept in a field so that refreshButtons can relabel it and it can take the first focus.
        playButton = button(getString(R.string.sm_ver), FichaPeliStadioLambda(this, 2))
        buttons.addView(playButton, buttonParams())
        buttons.addView(button(getString(R.string.sm_desde_inicio), FichaPeliStadioLambda(this, 3)), buttonParams())
        buttons.addView(button(getString(R.string.sm_trailer), FichaPeliStadioLambda(this, 1)), buttonParams())
        // Starts without a label; refreshButtons fills it in once the layout is built.
        listButton = button("", FichaPeliStadioLambda(this, 0))
        buttons.addView(listButton, buttonParams())
        body.addView(buttons, LinearLayout.LayoutParams(p.wrapContent, p.wrapContent).apply { bottomMargin = p.scaleDimen(28) })

        body.addView(p.createTextWithSize(getString(R.string.sm_relacionadas), 28, -1, true, 1),
            LinearLayout.LayoutParams(p.matchParent, p.scaleDimen(51)))
        // Every related card has the same view type, since the last lambda returns 0. The binder
        // fills each card and gives it a click handler that carries its entry.
        relatedAdapter = ItemAdapter3(emptyList<FileEntry>(), ViewFactory3(this, 23), { v: Any?, item: Any?, _: Any? ->
            val e = item as FileEntry
            SeriesCardView.bind(v as SeriesCardView, e, false)
            v.setOnClickListener(ClickDispatcher(this, 23, e))
            Unit
        }) { _: Any? -> 0 }
        relatedList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@FichaPeliStadio, RecyclerView.HORIZONTAL, false)
            itemAnimator = null
            clipToPadding = false
            // With clipChildren off, cards may draw outside their slot in the row.
            clipChildren = false
            setPadding(0, p.scaleDimen(12), p.scaleDimen(48), p.scaleDimen(12))
            adapter = relatedAdapter
        }
        body.addView(relatedList, LinearLayout.LayoutParams(p.matchParent, p.scaleDimen(282)))
        // Anchored at the bottom with wrap height, so the detail card stays visible above it until
        // slideBody moves it.
        root.addView(body, FrameLayout.LayoutParams(p.matchParent, p.wrapContent, Gravity.BOTTOM))
        setContentView(root)

        // The labels are set before focus is requested, so the focused play button already reads
        // Ver or Continuar.
        refreshButtons()
        playButton.requestFocus()
        lifecycleScope.launch { StadioMovieLoader(this@FichaPeliStadio).load() }
        // Runs as a separate coroutine, so a slow or failing catalogue load does not hold up the
        // movie loader.
        lifecycleScope.launch { loadRelated() }
    }

    private fun buttonParams() = LinearLayout.LayoutParams(p.wrapContent, p.scaleDimen(64)).apply { marginEnd = p.scaleDimen(16) }

    private fun button(label: String, action: FichaPeliStadioLambda): TextView =
        p.createTextWithSize(label, 24, -1, true, 1).apply {
            gravity = Gravity.CENTER
            isFocusable = true
            isClickable = true
            setPadding(p.scaleDimen(28), 0, p.scaleDimen(28), 0)
            background = ViewFactory.createSelectorDrawable(
                ViewFactory.createGradient(p, -1, 32, 0, 0, false, 28),
                ViewFactory.createGradient(p, 0x33FFFFFF, 32, 0, 0, false, 28), null)
            setTextColor(ViewFactory.createSelectionColors(p, -15592942, -1))
            setOnClickListener { action.invoke() }
            // Focus on any button slides the body back down; nothing in this class slides it up.
            setOnFocusChangeListener { _, has -> if (has) slideBody(false) }
        }

    /** Other films of the catalogue, the newest first, without this one. */
    private suspend fun loadRelated() {
        // Cancellation is rethrown so the coroutine ends with the activity's lifecycle. Any other
        // failure returns and leaves the related row empty.
        val catalog = try { CatalogFilter.loadCatalog(prefs) } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (e: Exception) { return }
        // Takes 31 items so that up to 30 remain after dropping the entry whose fecha equals the
        // fecha of x.
        val items = CatalogFilter.takeItems("pelis", catalog, 31).filter { it.fecha != x.fecha }.take(30)
        relatedAdapter.items = items
        relatedAdapter.notifyDataSetChanged()
    }

    /** The "Mi lista" button shows whether the film is in the list. */
    fun refreshButtons() {
        // Both the list membership and the saved position are looked up by the fecha of x.
        val inList = prefs.getIdList("mylist_movies").contains(x.fecha)
        listButton.text = getString(if (inList) R.string.sm_quitar_mi_lista else R.string.sm_mi_lista)
        // Any saved position above 0 switches the label to Continuar; a position of 0 keeps Ver.
        playButton.text = getString(if (prefs.getMoviePosition(x.fecha) > 0L) R.string.sm_continuar else R.string.sm_ver)
    }

    /** With the focus on the related row the body slides up over the detail card, and back down on the buttons. */
    fun slideBody(up: Boolean) {
        // When the state already matches, nothing happens and a running animation is not
        // restarted.
        if (up == bodyUp) return
        bodyUp = up
        // Up places the body 180 scaled units above its resting place over 200 ms; down returns it
        // to 0.
        body.animate().translationY(if (up) -p.scaleDimen(180).toFloat() else 0f).setDuration(200L).start()
        // INVISIBLE rather than GONE hides the synopsis without changing the card's layout.
        hero.plotView.visibility = if (up) View.INVISIBLE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // onCreate may have returned at the activation check before the buttons existed. Reading
        // them then would throw UninitializedPropertyAccessException.
        if (::listButton.isInitialized) refreshButtons()
    }
}
