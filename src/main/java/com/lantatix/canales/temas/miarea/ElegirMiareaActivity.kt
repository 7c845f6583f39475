/*
 * A picker screen for choosing a live channel, live event, movie or series. It shows a row of four
 * tabs, a search box, and a list with a status text layered over it. `selectTab` starts a loader
 * coroutine for the tab index. Each suspend loader first calls `claimLoad`, fetches its data, and
 * hands menu entries to `setItems`. `applyFilter` narrows those entries by accent-free search text
 * and prepends a back entry while a back action is set. `returnResult` closes the screen with a
 * name, URL and fallback URL, and `dispatchKeyEvent` maps D-pad down and Back onto the search box,
 * list and back action.
 */
package com.lantatix.canales.temas.miarea

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHelpers
import app.core.AppUiUtils
import app.core.ActionLambda
import app.core.AdultContentFilter
import app.core.ApiRepository
import app.core.BaseActivity
import app.core.CardItemFactory
import app.core.CategoryListBuilder
import app.core.CategoryLoader6
import app.core.CommonUtils
import app.core.DispatchLambda2
import app.core.ElegirMiareaLoadLambda
import app.core.HostCache
import app.core.HotPicksResult
import app.core.ItemListAdapter2
import app.core.LabeledStream
import app.core.StreamReaderTask
import kotlin.jvm.internal.Ref
import app.core.LiveMatch
import app.core.MenuAction
import app.core.Pair2
import app.core.ResultSupplier
import app.core.ScheduleParser
import app.core.SearchTextWatcher
import app.core.SettingsStore
import app.core.ThemeManager
import app.core.ViewBinder
import app.core.ViewFactory2
import com.lantatix.canales.model.LiveStream
import com.ziontv.tv.R
import java.text.Normalizer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class ElegirMiareaActivity : BaseActivity() {
    lateinit var p: ViewFactory2

    lateinit var prefs: SettingsStore

    private lateinit var buscar: EditText

    private lateinit var lista: RecyclerView

    lateinit var vacio: TextView

    private lateinit var pestanas: List<TextView>

    private var items: List<MenuAction> = emptyList()

    private var onBack: ResultSupplier? = null

    private var filtered: List<MenuAction> = emptyList()

    private var loadJob: Job? = null

    /**
     * Makes the calling coroutine the current loader. It cancels the previously recorded job
     * unless it is this same job, then stores this one. Each loader calls `ensureActive` after its
     * fetch, so an earlier tab's load that was cancelled here cannot overwrite the list of a newer
     * tab.
     */
    private suspend fun claimLoad() {
        val job = currentCoroutineContext()[Job]
        if (loadJob !== job) loadJob?.cancel()
        loadJob = job
    }

    companion object {
        const val INITIAL_STATE = 0
        const val INIT_MARKER = 0
        const val defaultValue = 0
        const val initMarker = 0
        const val DEFAULT_TAB = 0   // 0=Canales, 1=Eventos, 2=Pelis, 3=Series

        // Pasa a minúsculas y quita los acentos para comparar búsquedas.
        fun normalizeText(s: String): String {
            val lower = s.lowercase()
            // NFD splits accented letters into a base letter plus combining marks, which the regex
            // then strips. For example, "Fútbol" becomes "fútbol", then "futbol".
            val normalized = Normalizer.normalize(lower, Normalizer.Form.NFD)
            return Regex("\\p{Mn}+").replace(normalized, "")
        }

        @JvmStatic
        fun buildStreamUrls(activity: ElegirMiareaActivity, stream: LiveStream): Pair2<String?, String?> {
            // With a `directUrl`, that URL is the main one and the fallback is null. Otherwise the
            // main URL is the live URL built from `streamId` and the stored user and password, and
            // the fallback is the TS URL built from the same values.
            val cacheUrl = stream.directUrl ?: HostCache.buildLiveUrl(stream.streamId, activity.prefs.user, activity.prefs.pass)
            val fallbackUrl = if (stream.directUrl == null)
                HostCache.buildTsUrl(stream.streamId, activity.prefs.user, activity.prefs.pass)
            else null
            return Pair2(cacheUrl, fallbackUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before `super.onCreate`, so it is already in place when the views
        // below are created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        // `p` supplies the pixel sizes and stock views used for the rest of `onCreate`, so it must
        // be set first.
        p = ViewFactory2(this, 10)
        prefs = SettingsStore(this)

        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFF081226.toInt())
            setPadding(p.pxValue(22), p.pxValue(22), p.pxValue(22), p.pxValue(22))
        }

        root.addView(
            ViewFactory2.simpleTextAlt(p, getString(R.string.ma_elegir_contenido), 24f, Color.WHITE, true, 16),
            LinearLayout.LayoutParams(
                p.wrapSize, p.wrapSize,
            ).apply { bottomMargin = p.pxValue(14) }
        )

        val tabRow = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        val tabLabels = listOf(R.string.ma_tab_canales, R.string.ma_tab_eventos, R.string.ma_tab_pelis, R.string.ma_tab_series)
        pestanas = tabLabels.mapIndexed { idx, resId ->
            ViewFactory2.textButtonNoPadding(
                p, getString(resId),
                p.stateDrawablePink(), 16f, 10, 18,
                ActionLambda(idx, 2, this), 8,
            ).also { tv ->
                val lp = LinearLayout.LayoutParams(p.wrapSize, p.wrapSize)
                // The first tab has no start margin; each later tab is spaced from the previous
                // one.
                if (idx > 0) lp.marginStart = p.pxValue(10)
                tabRow.addView(tv, lp)
            }
        }
        root.addView(tabRow, LinearLayout.LayoutParams(p.wrapSize, p.wrapSize).apply {
            bottomMargin = p.pxValue(14)
        })

        buscar = EditText(this).apply {
            hint = getString(R.string.ma_buscar_puntos)
            setHintTextColor(0xFF7E95B3.toInt())
            setTextColor(0xFFFFFFFF.toInt())
            isSingleLine = true
            background = p.stateDrawablePink()
            setPadding(p.pxValue(12), p.pxValue(12), p.pxValue(12), p.pxValue(12))
            addTextChangedListener(SearchTextWatcher(this@ElegirMiareaActivity, 12))
        }
        AppUiUtils.suppressSoftInputOnClick(buscar)
        root.addView(
            buscar,
            LinearLayout.LayoutParams(p.fillSize, p.wrapSize).apply { bottomMargin = p.pxValue(12) }
        )

        val contentFrame = FrameLayout(this)
        lista = AppHelpers.createVerticalRecyclerView(this)
        contentFrame.addView(lista, FrameLayout.LayoutParams(p.fillSize, p.fillSize))

        // `vacio` sits over the list in the same frame. It shows the loading, no-events and
        // no-results messages, and `applyFilter` hides it whenever there are entries.
        vacio = ViewFactory2.simpleTextAlt(p, getString(R.string.ma_cargando), 18f, 0xFF9FB3C8.toInt(), false, 24).apply {
            gravity = Gravity.CENTER
        }
        contentFrame.addView(vacio, FrameLayout.LayoutParams(p.fillSize, p.fillSize))
        // Height 0 with weight 1 lets the content frame take all vertical space left below the
        // title, tabs and search box.
        root.addView(contentFrame, LinearLayout.LayoutParams(p.fillSize, 0, 1f))

        setContentView(root)
        // An intent extra `events_only` set to true opens directly on tab 1; otherwise
        // `DEFAULT_TAB` is used.
        selectTab(if (intent.getBooleanExtra("events_only", false)) 1 else DEFAULT_TAB)
    }

    /**
     * Marks only the chosen tab as selected with yellow text, and shows the loading message. It
     * then launches the loader in `lifecycleScope`, which is cancelled when the activity is
     * destroyed.
     */
    fun selectTab(tab: Int) {
        pestanas.forEachIndexed { i, tv ->
            tv.isSelected = i == tab
            tv.setTextColor(if (i == tab) 0xFFFFD54F.toInt() else 0xFFFFFFFF.toInt())
        }
        vacio.setText(R.string.ma_cargando)
        vacio.visibility = View.VISIBLE
        CommonUtils.launchCoroutine(this.lifecycleScope, null, 0, ElegirMiareaLoadLambda(tab, this, null), 3)
    }

    suspend fun loadLiveChannels() {
        claimLoad()
        val result: HotPicksResult = CategoryLoader6.load(prefs)
        // If another tab claimed the load during the fetch, this throws a cancellation and nothing
        // from this load is shown.
        currentCoroutineContext().ensureActive()
        // La acción recibe una referencia a sí misma.
        val holder = Ref.ObjectRef<Any?>()
        val show = StreamReaderTask(this, result, holder, 7)
        holder.element = show
        show.invoke()
    }

    suspend fun loadLiveEvents() {
        claimLoad()
        // Finished events are dropped. Live ones are prefixed with a red circle, others with their
        // formatted start time. The icon is the first non-blank stream icon among the event's
        // entries, or null.
        val events = ScheduleParser.loadEvents(prefs, false).filter { !LiveMatch.isFinished(it) }
        val entries = events.map { event ->
            val prefix = if (LiveMatch.isLive(event)) "\uD83D\uDD34 " else
                "${ScheduleParser.formatStartTime(this@ElegirMiareaActivity, event.startTime)}  "
            MenuAction(
                "$prefix${event.title}  ·  ${event.league}",
                event.entries.firstNotNullOfOrNull { (it as LabeledStream).stream.streamIcon?.takeIf { url -> url.isNotBlank() } },
                DispatchLambda2(event, 5, this@ElegirMiareaActivity)
            )
        }
        currentCoroutineContext().ensureActive()
        setItems(entries, null)
        // `setItems` has already shown the "no results" text for an empty list, since the search
        // is cleared and there is no back entry. This replaces it with the no-events message.
        if (events.isEmpty()) {
            vacio.setText(R.string.ma_sin_eventos_multi)
            vacio.visibility = View.VISIBLE
        }
    }

    suspend fun loadMovies() {
        claimLoad()
        // With the adult filter on, categories and items whose names contain an adult keyword are
        // removed; with it off, everything passes. Items are then grouped by `categoryId` in
        // first-appearance order.
        val adultOn = AdultContentFilter.isAdultFilterEnabled(prefs)
        val categories = ApiRepository.getVodCategories(prefs.user, prefs.pass)
            .filter { !adultOn || !AdultContentFilter.containsAdultKeyword(it.categoryName) }
        val streams = ApiRepository.getVodStreams(prefs.user, prefs.pass)
            .filter { !adultOn || !AdultContentFilter.containsAdultKeyword(it.name) }
            .groupByTo(LinkedHashMap()) { it.categoryId }
        currentCoroutineContext().ensureActive()
        val holder = Ref.ObjectRef<Any?>()
        val show = CategoryListBuilder(this, categories, streams, holder, 0)
        holder.element = show
        show.invoke()
    }

    suspend fun loadSeries() {
        claimLoad()
        val adultOn = AdultContentFilter.isAdultFilterEnabled(prefs)
        val categories = ApiRepository.getSeriesCategories(prefs.user, prefs.pass)
            .filter { !adultOn || !AdultContentFilter.containsAdultKeyword(it.categoryName) }
        val bySeries = ApiRepository.getSeries(prefs.user, prefs.pass)
            .filter { !adultOn || !AdultContentFilter.containsAdultKeyword(it.name) }
            .groupByTo(LinkedHashMap()) { it.categoryId }
        currentCoroutineContext().ensureActive()
        val holder = Ref.ObjectRef<Any?>()
        val show = CategoryListBuilder(this, categories, bySeries, holder, 1)
        holder.element = show
        show.invoke()
    }

    /**
     * Replaces the entries and the back action, and clears the search so the new list is not
     * filtered by the old query. It then filters and scrolls to the top.
     */
    fun setItems(newItems: List<MenuAction>, back: ResultSupplier?) {
        items = newItems
        onBack = back
        buscar.setText("")
        applyFilter()
        AppHelpers.scrollToPosition(lista, 0)
    }

    fun applyFilter() {
        // For example, a query of " Fútbol " becomes "futbol", which matches an item titled
        // "FUTBOL en vivo".
        val query = normalizeText(buscar.text?.toString()?.trim() ?: "")
        val matched = if (query.isEmpty()) items else items.filter { normalizeText(it.text).contains(query, false) }
        // The back entry always comes first and ignores the query, so it stays reachable when
        // nothing matches. Because the list is then non-empty, the "no results" text stays hidden.
        val backItems: List<MenuAction> = onBack
            ?.let { listOf(MenuAction(getString(R.string.ma_volver_categorias), null, it)) }
            .orEmpty()
        filtered = backItems + matched
        val adapter = lista.adapter as? ItemListAdapter2
        // The adapter is created on the first call, using `crearFila` for rows; later calls only
        // swap its items.
        if (adapter == null) {
            lista.adapter = ItemListAdapter2(filtered, CardItemFactory(1, this, ElegirMiareaActivity::class.java, "crearFila", "crearFila(Landroid/view/ViewGroup;)Landroid/view/View;", 0, 9), ViewBinder(this, 15))
        } else {
            adapter.setItems(filtered)
        }
        vacio.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
        if (filtered.isEmpty()) vacio.setText(R.string.ma_sin_resultados)
    }

    /**
     * Hands the choice back to the launching screen as the extras "nombre", "url" and "respaldo",
     * then closes this screen.
     */
    fun returnResult(nombre: String?, url: String?, respaldo: String?) {
        setResult(
            RESULT_OK,
            Intent()
                .putExtra("nombre", nombre)
                .putExtra("url", url)
                .putExtra("respaldo", respaldo)
        )
        finish()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Flecha abajo desde el buscador cierra el teclado y salta a la lista.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && currentFocus === buscar) {
            val imm = getSystemService("input_method") as? InputMethodManager
            if (imm != null) {
                imm.hideSoftInputFromWindow(buscar.getWindowToken(), 0)
            }
            AppHelpers.scrollToPosition(lista, 0)
            // Consuming the key stops the default focus movement for this press.
            return true
        }
        // Back fuera del buscador → volver a categorías (o salir si ya estás en el nivel raíz).
        val isKeyUp = event.action == KeyEvent.ACTION_UP
        val isBackKey = event.keyCode == KeyEvent.KEYCODE_BACK
        val hasBack = onBack != null
        val outsideSearch = currentFocus !== buscar
        // On Back key-up, while there is a back action and focus is outside the search box, the
        // back action runs instead of leaving the screen.
        if (isKeyUp && isBackKey && hasBack) {
            if (outsideSearch) {
                onBack?.invoke()
                return true
            }
        }
        // Every other Back event under the same conditions, including the key-down, is also
        // consumed, so default Back handling never starts. With focus in the search box, or with
        // no back action, Back goes to the default handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && onBack != null && currentFocus !== buscar) return true
        return super.dispatchKeyEvent(event)
    }

}
