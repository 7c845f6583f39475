/*
 * Builds a remote-friendly search screen over the World TV sections and filters results as the
 * user types. buildMenu swaps the header title for a search field, then adds a title, a hint, a
 * grid of results and a hidden "no results" label. onCreate reads the section extra and
 * initContent launches runWtSearch. buildSections picks loaders by section and fills ItemGroup
 * lists whose entries pair a normalized name with a SearchItem2. search trims the text, cancels
 * the previous job and either resets the screen, waits while allItems is null, or launches
 * WtSearchResultsLoader with the normalized query; handleKey moves focus between the field and the
 * grid.
 */
package com.lantatix.canales.temas.worldtv

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R
import app.core.ApiRepository
import app.core.BindCallback
import app.core.ChannelCatalog
import app.core.LoadMoviesCoroutine
import app.core.LoadSearchCategories
import app.core.ViewFactory3
import app.core.SeriesSectionBuilder
import app.core.WorldTvLoader2
import app.core.WorldTvSpanSizeLookup
import app.core.WtSearchResultsLoader
import app.core.WtSearchTask
import app.core.runWtSearch
import kotlinx.coroutines.Job
import app.core.BaseTvActivity3
import app.core.ChannelSource
import app.core.EditorActionHandler
import app.core.Fonts
import app.core.ItemGroup
import app.core.TextNormalizer
import app.core.LiveChannelListBuilder
import app.core.MediaFile
import app.core.CommonUtils2
import app.core.Pair2
import app.core.SearchItem2
import app.core.SearchTextWatcher
import app.core.SettingsAdapter
import app.core.ViewFactory
import app.core.WorldTvSearchTask
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope

/** Búsqueda en las secciones de World TV. */
class BuscarWtActivity : BaseTvActivity3(0) {
    /**
     * Assigned only in buildMenu, like the other lateinit views; toggleKeyboard, handleKey or
     * search called before buildMenu would throw UninitializedPropertyAccessException.
     */
    lateinit var campo: EditText
    lateinit var titulo: TextView
    lateinit var sub: TextView
    lateinit var rv: RecyclerView
    lateinit var ad: SettingsAdapter
    lateinit var vacio: TextView

    @JvmField var query: String = ""
    /**
     * Null means the searchable sections are not available yet; while it is null, search only
     * updates the title and shows the searching subtitle.
     */
    var allItems: List<ItemGroup>? = null
    /**
     * Holds the newest result load so the next call to search can cancel it before launching
     * another.
     */
    var searchJob: Job? = null
    /** Section searched, from the "seccion" extra: 0 all, 1 live TV, 2 sports, 3 films, 4 series, 5 my list. */
    var section = 0
    /**
     * Runs on the main looper; onDestroy removes dismissRunnable from it so a pending post does
     * not fire after the activity is gone.
     */
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())
    @JvmField val dismissRunnable: Runnable = WorldTvSearchTask(this, 1)

    override fun buildMenu(
        col: LinearLayout,
    ) {
        // Sustituye el título de la cabecera por el campo de búsqueda.
        val headerTitle = getMenu().searchButton
        // The header title's parent must be a LinearLayout or this cast throws ClassCastException.
        val row = headerTitle.parent as LinearLayout
        val field = EditText(this).apply {
            this.hint = headerTitle.text
            this.setHintTextColor(-5721918)
            this.setTextColor(-526085)
            // The size is 30 scaled by getViewFactory().density.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30f * getViewFactory().density)
            this.typeface = Fonts.regular()
            this.setSingleLine(true)
            this.includeFontPadding = false
            this.gravity = Gravity.CENTER_VERTICAL
            this.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            this.imeOptions = EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI
            this.setCompoundDrawables(
            getDrawable(R.drawable.wt_ic_buscar)?.mutate()?.also {
                it.setBounds(0, 0, getViewFactory().px(34), getViewFactory().px(34)); it.setTint(-526085)
            }, null, null, null,
        )
            this.compoundDrawablePadding = getViewFactory().px(22)
            this.setPadding(getViewFactory().px(28), 0, getViewFactory().px(28), 0)
            getViewFactory()
            this.background = ViewFactory.createSelectorDrawable(
                ViewFactory.createGradient(getViewFactory(), -15657956, 14, 5, -15150912, false, 16),
                ViewFactory.createGradient(getViewFactory(), -15657956, 14, 2, -14341578, false, 16),
                null,
            )
            this.setOnEditorActionListener(
                EditorActionHandler(this@BuscarWtActivity, 3),
            )
            this.addTextChangedListener(
                SearchTextWatcher(this@BuscarWtActivity, 9),
            )
        }
        campo = field
        // Inserted at the header title's index so the field takes its place in the row; width 0
        // with weight 1 lets it fill the row's free width, and the title is then set to GONE so it
        // takes no space.
        row.addView(
            field,
            row.indexOfChild(headerTitle),
            LinearLayout.LayoutParams(0, getViewFactory().px(90), 1f),
        )
        headerTitle.visibility = View.GONE
        titulo = getViewFactory().label(
            getString(R.string.wt_buscar),
            64,
            -526085,
            true,
            1,
        ).also {
            col.addView(it, LinearLayout.LayoutParams(getViewFactory().matchParent, getViewFactory().wrapContent).apply { topMargin = getViewFactory().px(56) })
        }
        sub = getViewFactory().label(
            getString(R.string.wt_buscar_pista),
            28,
            -2762270,
            false,
            1,
        ).also {
            col.addView(it, LinearLayout.LayoutParams(getViewFactory().matchParent, getViewFactory().wrapContent).apply { topMargin = getViewFactory().px(12) })
        }
        val stack = FrameLayout(this)
        // handleKey assumes 6 spans per row, the same count passed here.
        this.rv = CommonUtils2.createRejillaList(this, 6).apply {
            this.adapter = SettingsAdapter(
                ViewFactory3(this@BuscarWtActivity, 13),
                BindCallback(this@BuscarWtActivity, 11),
                // Section titles (Strings) take view type 1, the header of ViewFactory3 kind 13.
                { item: Any? -> if (item is String) 1 else 0 },
            ).also { ad = it }
            (this.layoutManager as GridLayoutManager).spanSizeLookup = WorldTvSpanSizeLookup(this@BuscarWtActivity)
            setPadding(0, getViewFactory().px(6), getViewFactory().px(40), getViewFactory().px(60))
            stack.addView(this, FrameLayout.LayoutParams(getViewFactory().matchParent, getViewFactory().matchParent))
        }
        getViewFactory().label(
            getString(R.string.wt_sin_resultados),
            30,
            -5721918,
            false,
            2,
        ).also {
            it.visibility = View.GONE
            vacio = it
            stack.addView(
                it,
                FrameLayout.LayoutParams(
                    getViewFactory().matchParent,
                    getViewFactory().wrapContent,
                    Gravity.TOP,
                ).apply { topMargin = getViewFactory().px(60) },
            )
        }
        // Height 0 with weight 1 makes the results stack take whatever height is left in the
        // column below the title and hint.
        col.addView(stack, LinearLayout.LayoutParams(getViewFactory().matchParent, 0, 1f).apply { topMargin = getViewFactory().px(30) })
        // Posted on the field, so the task runs on a later pass of the main queue, after the views
        // added above are attached.
        campo.post(
            WorldTvSearchTask(
                this@BuscarWtActivity,
                0,
            ),
        )
    }

    /** Muestra u oculta el teclado del buscador. */
    fun toggleKeyboard(
        show: Boolean,
    ) {
        // SHOW_IMPLICIT shows the keyboard as an implicit request; hiding uses the field's window
        // token, so both need campo attached to a window.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) {
            imm.showSoftInput(campo, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(campo.windowToken, 0)
        }
    }

    fun focusFirstResult() {
        // Section titles are Strings, so the search skips them and finds the first real tile; with
        // no tiles (empty list or headers only) it returns -1 and focus stays put.
        val firstTile = (ad.items as List<*>).indexOfFirst { it is SearchItem2 }
        if (firstTile >= 0) {
            CommonUtils2.scrollAndFocus(rv, firstTile, 10)
        }
    }

    /**
     * The keyboard is hidden before finish, and overridePendingTransition(0, 0) drops the exit
     * animation; returning true marks Back as handled.
     */
    override fun handleBack(
        ): Boolean {
        toggleKeyboard(false)
        finish()
        overridePendingTransition(0, 0)
        return true
    }

    override fun onDestroy(
        ) {
        handler.removeCallbacks(dismissRunnable)
        super.onDestroy()
    }

    override fun initContent(
        ) {
        // Launched in lifecycleScope, so the search work is cancelled when the activity is
        // destroyed.
        this.lifecycleScope.launch { runWtSearch() }
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        // Set ahead of super.onCreate so any code the base class runs during creation already sees
        // the requested section; a missing extra gives 0, which buildSections treats as all
        // sections.
        section = intent.getIntExtra("seccion", 0)
        super.onCreate(savedInstanceState)
    }

    /** Navegación con el mando entre el campo de búsqueda y la rejilla de resultados. */
    override fun handleKey(
        e: KeyEvent,
    ): Boolean {
        // Only ACTION_DOWN is handled. Key-up events fall through unhandled.
        if (e.action != KeyEvent.ACTION_DOWN) return false
        // With no focused view there is nothing to navigate from, so the key is left to the
        // default handling.
        var focused: View? = currentFocus ?: return false
        if (focused === campo) {
            // DPAD_DOWN from the field hides the keyboard and jumps into the results.
            if (e.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                toggleKeyboard(false)
                focusFirstResult()
                return true
            }
            return false
        }
        // Focus may rest on a view nested inside a tile, so this climbs parents until it reaches a
        // direct child of rv; if it runs out of parents, the key is not handled.
        while (focused != null && focused.parent !== rv) {
            focused = focused.parent as? View
        }
        if (focused == null) return false
        // A child no longer bound to an adapter position gives a negative value, and then the key
        // is not handled.
        val position = rv.getChildAdapterPosition(focused)
        if (position < 0) return false
        val lm = rv.layoutManager as GridLayoutManager
        val firstTile = (ad.items as List<*>).indexOfFirst { it is SearchItem2 }
        return when (e.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // A tile counts as top row when it is fewer than 6 positions after the first tile
                // and in the same span group. Example: header at 0, firstTile 1, position 4 gives
                // 3 < 6 in the same group, so focus returns to the field; position 7 gives 6, so
                // default navigation moves up.
                val top =
                    (position -
                        firstTile) < 6 && lm.spanSizeLookup
                        .getSpanGroupIndex(position, 6) == lm.spanSizeLookup.getSpanGroupIndex(
                        firstTile,
                        6,
                    )
                if (top) campo.requestFocus()
                top
            }
            // Returns true only for the leftmost column, which consumes the key without moving
            // focus so it cannot leave the grid to the left; other columns fall through.
            KeyEvent.KEYCODE_DPAD_LEFT -> lm.spanSizeLookup.getSpanIndex(position, 6) == 0
            else -> false
        }
    }

    fun search(
        text: String,
    ) {
        // Whitespace-only text trims to empty and resets the screen like an empty query.
        val cleaned = text.trim()
        // Cancelled before any branch, so clearing the field also stops a load still running for
        // older text.
        searchJob?.cancel(null)
        if (cleaned.isEmpty()) {
            titulo.text = getString(R.string.wt_buscar)
            sub.text = getString(R.string.wt_buscar_pista)
            ad.setItems(emptyList<Any>())
            vacio.visibility = View.GONE
            getMenu().setMessage("")
            return
        }
        titulo.text = getString(
            R.string.wt_buscar_titulo, cleaned,
        )
        // The title already shows the new text, but with no sections loaded only the subtitle
        // changes and no job starts.
        val items = allItems ?: run {
            sub.text = getString(R.string.wt_buscando)
            return
        }
        // Normalized the same way addSection normalizes names, so the loader compares query and
        // names in one form.
        val nq = TextNormalizer
            .stripMarks(cleaned)
            .lowercase()
        // The new job replaces the reference just cancelled above.
        searchJob = this.lifecycleScope.launch { WtSearchResultsLoader(
                this@BuscarWtActivity,
                items,
                nq,
            ).load() }
    }

    companion object {
        @JvmField val `$stable` = 0
        const val DEFAULT_SECTION = 0

        fun addSection(
            out: ArrayList<ItemGroup>,
            section: String,
            items: List<MediaFile>,
            source: ChannelSource,
            type: Int
        ) {
            // Category pairs become a map from first to second; a duplicate key keeps the last
            // pair. Type 1 reads seriesCategories, any other type liveCategories.
            val names = (if (type == 1) source.seriesCategories else source.liveCategories).associate { it.first to it.second }
            out.add(
                ItemGroup(section, items.map {
                    // The normalized name is the key the query is matched against, while
                    // SearchItem2 keeps the trimmed original name, the category name found through
                    // the file's logo (empty when absent) and the file itself.
                    Pair2(TextNormalizer.stripMarks(it.name)
                        .lowercase(), SearchItem2(
                        it.name.trim(),
                        names[it.logo]
                            ?: "",
                        it,
                    ))
                }),
            )
        }

        /**
         * Sections 1 and 2 add one live or sports group through loadSection, 3 and 4 build from
         * WorldTvLoader2 data, 5 also reads the saved "mylist_movies" and "mylist_series" id
         * lists, and any other value adds live TV and then the WorldTvLoader2 categories. Loading
         * work runs on Dispatchers.IO, and the filled list is returned.
         */
        suspend fun buildSections(
            activity: BuscarWtActivity,
            ): ArrayList<ItemGroup> {
            val out = ArrayList<ItemGroup>()
            when (activity.section) {
                1 -> activity.loadSection(
                    out,
                    false,
                )
                2 -> activity.loadSection(
                    out,
                    true,
                )
                3 -> {
                    val movies = withContext(Dispatchers.IO) { WorldTvLoader2(activity).load() }
                    withContext(Dispatchers.IO, LoadMoviesCoroutine(
                            activity,
                            movies,
                            out,
                            null,
                        ) as suspend CoroutineScope.() -> Any?)
                }
                4 -> {
                    val series = withContext(Dispatchers.IO) { WorldTvLoader2(activity).load() }
                    withContext(Dispatchers.IO, SeriesSectionBuilder(
                            activity,
                            series,
                            out,
                            null,
                        ) as suspend CoroutineScope.() -> Any?)
                }
                5 -> {
                    val series = withContext(Dispatchers.IO) { WorldTvLoader2(activity).load() }
                    // Both lists are read on the calling context before the build switches to
                    // Dispatchers.IO.
                    val mtMovies = activity
                        .getSettings()
                        .getIdList("mylist_movies")
                    val mtSeries = activity
                        .getSettings()
                        .getIdList("mylist_series")
                    withContext(Dispatchers.IO, WtSearchTask(
                            activity,
                            series,
                            mtMovies,
                            mtSeries,
                            out,
                            null,
                        ) as suspend CoroutineScope.() -> Any?)
                }
                else -> {
                    // Cancellation is rethrown so cancelling the coroutine still stops it; any
                    // other failure of the live section is dropped so the categories from
                    // WorldTvLoader2 are still added.
                    try {
                        activity.loadSection(
                            out,
                            false,
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (ignored: Exception) {
                    }
                    val movies = withContext(Dispatchers.IO) { WorldTvLoader2(activity).load() }
                    withContext(Dispatchers.IO, LoadSearchCategories(
                            activity,
                            movies,
                            out,
                            null,
                        ) as suspend CoroutineScope.() -> Any?)
                }
            }
            return out
        }
    }

    suspend fun loadSection(
        out: ArrayList<ItemGroup>,
        sports: Boolean,
    ) {
        val config = ApiRepository.fetchRemoteConfig()
        val playlist = ChannelCatalog.fetchCatalog(getSettings(), false)
        // toSet drops duplicate favorites before the set goes to the list builder.
        val excluded = getSettings()
            .getFavorites()
            .toSet()
        // The channel list is built on Dispatchers.IO from the remote config, the catalog and the
        // favorites; sports decides both what the builder receives and which title the group gets.
        val tv = withContext(Dispatchers.IO, LiveChannelListBuilder(
                this,
                config,
                playlist,
                excluded,
                sports,
                null,
            ) as suspend CoroutineScope.() -> Any?) as ArrayList<MediaFile>
        out.add(
            ItemGroup(
                getString(
                    if (sports) R.string.wt_deportes else R.string.wt_tv_vivo,
                ),
                tv,
            ),
        )
    }
}
