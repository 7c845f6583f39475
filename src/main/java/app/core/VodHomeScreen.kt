/*
 * Runs a TV-style VOD home screen: a hero banner that shows one featured movie at a time, above a
 * horizontal category bar, with D-pad focus routed by hand between the bar, the hero buttons and
 * the refresh controls. loadHeroes fetches server info for each candidate, fills gaps from TMDB
 * details and passes the first usable hero to bindHero as soon as it exists. heroItems is the
 * in-memory cache; settings changes and data resets clear it before reloadHeroes runs again.
 * buildNav rebuilds the bar only when its key/locked signature changes, then restores focus using
 * selectedCategory.
 */
package app.core

import coil.request.ImageRequest
import com.lantatix.canales.model.VodStream

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.temas.red.CatalogoRedActivity
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.Locale
import java.util.regex.Pattern

/**
 * Pantalla de inicio VOD: hero grande con el backdrop y los datos de una
 * película (título, géneros, minutos, año, calidad y nota) con los botones
 * Ver ahora / Tráiler, y debajo la barra de categorías con icono y texto.
 */
class VodHomeScreen(home: HomeActivity) : BaseScreen(home) {

    // Handler del refresco automático (se programa a los 10 s al mostrarse)
    val refreshHandler = Handler(Looper.getMainLooper())
    val ui = ViewFactory2(home, 11)
    val dataRepository = SettingsStore(home)
    /**
     * Built once per screen instance on first access, so createView returns the same view tree on
     * every call.
     */
    @get:JvmName("lazyRootView") val rootView: View by lazy(ScreenAction(this, 11))
    val navViews = ArrayList<View>()
    var navItems: List<SeasonItem> = emptyList()
    /**
     * Matched against SeasonItem.key after a rebuild to recompute selectedIndex; the default
     * "pelis" is the key of the first bar item.
     */
    @JvmField var selectedCategory: String = "pelis"
    /**
     * Index into navViews, used as the default focus, as the DPAD_DOWN target from the hero
     * buttons and as the fallback when focus is lost.
     */
    @JvmField var selectedIndex = 0
    /**
     * True only while buildNav is recreating the bar views.
     */
    @JvmField var rebuilding = false
    /**
     * Decides in onShow whether to run only refreshState or the full reloadHeroes.
     */
    var refreshPending = false
    /**
     * Position in heroItems that bindHero shows; bindHero uses getOrNull, so an out-of-range value
     * draws nothing.
     */
    var heroIndex = 0
    // caché de heroes en memoria
    var heroItems: List<HeroItem> = emptyList()
    /**
     * Guard checked by reloadHeroes so that only one hero-loading coroutine is launched.
     */
    var loadRunning = false
    val prefs: SharedPreferences = home.getSharedPreferences("red", Context.MODE_PRIVATE)
    // Preferencia local: muestra u oculta la categoría de documentales.
    var docsEnabled = prefs.getBoolean("docs", true)
    val refreshRunnable = PeriodicUpdater2(this, 29)

    lateinit var navBar: LinearLayout
    lateinit var backdropView: ImageView
    lateinit var heroLayout: LinearLayout
    lateinit var heroTitle: TextView
    lateinit var heroSynopsis: TextView
    lateinit var heroGenres: TextView
    lateinit var heroMinutes: TextView
    lateinit var heroYear: TextView
    lateinit var heroQuality: TextView
    lateinit var heroRating: TextView
    lateinit var watchNowButton: TextView
    lateinit var trailerButton: TextView
    /**
     * Nullable, unlike the other views; onKey and findVisibleFocusTarget check it before using it.
     */
    var refreshLayout: FrameLayout? = null
    lateinit var refreshButton: TextView
    lateinit var expiryView: TextView

    override fun createView(): View = rootView

    override fun onShow() {
        // Removing the callback first means repeated onShow calls leave only one pending run,
        // 10000 ms from the latest show.
        refreshHandler.removeCallbacks(refreshRunnable)
        refreshHandler.postDelayed(refreshRunnable, 10000)
        if (refreshPending) refreshState() else reloadHeroes()
    }

    override fun onResume() {
        reloadHeroes() }
    override fun onHide() {
        // A null token removes every callback and message on this handler, including the refresh
        // runnable.
        refreshHandler.removeCallbacksAndMessages(null) }
    override fun onStart() { refreshState(); buildNav() }

    override fun onSettingsChanged(keys: List<String>) {
        // los filtros de adultos/control parental invalidan las cachés
        if (keys.contains("adultos") || keys.contains("parental")) {
            // Both CategoryCache results (adult and non-adult), the catalog snapshot and heroItems
            // are cleared; otherwise loadHeroes would return early with heroes built under the old
            // filters.
            CatalogLoader8.cachedSnapshot = null
            CategoryCache.lastResult = null
            CategoryCache.lastResultAdult = null
            heroItems = emptyList()
        }
        // Runs for any changed key; for keys other than the two filters the hero cache stays
        // filled, so loadHeroes returns at once.
        reloadHeroes()
    }

    override fun onDataReset() {
        CategoryCache.lastResult = null
        CategoryCache.lastResultAdult = null
        CatalogLoader8.cachedSnapshot = null
        heroItems = emptyList()
        reloadHeroes()
    }

    override fun defaultFocusView(): View? = selectedIndex.let { navViews.getOrNull(it) }

    override fun onKey(e: KeyEvent): Boolean {
        if (e.action == KeyEvent.ACTION_DOWN) {
            // This first block handles only sideways moves between the refresh button and its
            // neighbouring block, and consumes the key only when the target is shown.
            val cur = (activity as HomeActivity).getCurrentFocus()
            // D-pad LEFT/RIGHT entre el botón de refrescar y el bloque contiguo.
            val button = refreshButton; val layout = refreshLayout
            if (cur != null && layout != null) when {
                cur === button && e.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && layout.isShown() -> { layout.requestFocus(); return true }
                cur === layout && e.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && button.isShown() -> { button.requestFocus(); return true }
            }
        }
        // BACK is consumed on both down and up, but the exit dialog is built only on ACTION_UP, so
        // one press opens one dialog.
        if (e.keyCode == KeyEvent.KEYCODE_BACK) {
            if (e.action == KeyEvent.ACTION_UP) {
                val act = (activity as HomeActivity)
                val dlg = DialogFactory.createDialog(
                    DialogFactory.STYLE_ALERT, act, act.getString(R.string.rd_salir_titulo), act.getString(R.string.rd_salir_msg), 0, cancelable = true
                )
                // "No" carries a no-op task; "Sí" carries a ScreenAction on this screen.
                val noItem = Pair2(act.getString(R.string.rd_no), DeferredChannelTask.noopTask0)
                val siItem = Pair2(act.getString(R.string.rd_si), ScreenAction<Unit>(this, 2))
                val buttons = DialogFactory.addButtons(
                    dlg,
                    arrayOf(noItem, siItem),
                    extraRow = false
                )
                val menuItems = MainDialogs.buildMenuItemsFor(act)
                // The extra row of menu buttons is added only when MainDialogs returns at least
                // one item.
                if (menuItems.isNotEmpty()) DialogFactory.addButtons(dlg, menuItems.toTypedArray(), extraRow = true)
                // After the dialog is shown, focus goes to buttons[0], which is the "No" button
                // because it comes first in the array.
                AppUiUtils.showDialogSafely(dlg.dialog)
                (buttons[0] as TextView).requestFocus()
            }
            return true
        }
        // Everything below reacts only to key-down events; other actions fall through as not
        // handled.
        if (e.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        val cur = (activity as HomeActivity).getCurrentFocus()
        // -1 when the focused view is not one of the bar buttons, which skips the bar handling.
        val navIndex = navViews.indexOf(cur)
        if (navIndex >= 0) {
            when (e.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // At the first or last button the key is still consumed, so focus stays inside
                    // the bar instead of leaving its ends.
                    if (navIndex > 0) navViews[navIndex - 1].requestFocus()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (navIndex < navViews.size - 1) navViews[navIndex + 1].requestFocus()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // With the hero visible, UP lands on "Ver ahora"; otherwise it goes to the
                    // refresh button or block, if one is shown.
                    if (heroLayout.visibility == View.VISIBLE) watchNowButton.requestFocus()
                    else findVisibleFocusTarget()?.requestFocus()
                    return true
                }
                // DOWN from the bar is swallowed because nothing sits below it.
                KeyEvent.KEYCODE_DPAD_DOWN -> return true
            }
        }
        // The two hero buttons move only toward each other sideways; DOWN returns to the selected
        // category and UP goes to the refresh controls.
        if (cur === watchNowButton || cur === trailerButton) {
            when (e.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> { if (cur === trailerButton) watchNowButton.requestFocus(); return true }
                KeyEvent.KEYCODE_DPAD_RIGHT -> { if (cur === watchNowButton) trailerButton.requestFocus(); return true }
                KeyEvent.KEYCODE_DPAD_DOWN -> { navViews.getOrNull(selectedIndex)?.requestFocus(); return true }
                KeyEvent.KEYCODE_DPAD_UP -> { findVisibleFocusTarget()?.requestFocus(); return true }
            }
        }
        // DOWN from the refresh controls goes to the hero when it is visible, and to the selected
        // bar button otherwise.
        if ((cur === refreshButton || cur === refreshLayout) && e.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            val target = if (heroLayout.visibility == View.VISIBLE) watchNowButton as View? else navViews.getOrNull(selectedIndex)
            target?.requestFocus(); return true
        }
        // Recovery step: when nothing is focused, or the focused view is no longer shown (for
        // example after the bar is rebuilt), focus returns to the selected category.
        if (cur == null || !cur.isShown()) { navViews.getOrNull(selectedIndex)?.requestFocus(); return true }
        return false
    }

    /** Abre [CatalogoRedActivity] en el modo pedido (`rd_modo`). */
    internal fun openCatalog(mode: String) {
        // The mode string is passed to CatalogoRedActivity in the "rd_modo" extra.
        val intent = (activity as HomeActivity).let { Intent(it, CatalogoRedActivity::class.java).putExtra("rd_modo", mode) }
        (activity as HomeActivity).startActivity(intent)
    }

    /** Refresca el estado y lanza la carga de los heroes si no hay otra en curso. */
    fun reloadHeroes() {
        refreshState()
        // The flag is set before launching, so a second call made while DocsSyncCoroutine is still
        // running only refreshes the state.
        if (loadRunning) return
        loadRunning = true
        (activity as HomeActivity).lifecycleScope.launch(block = DocsSyncCoroutine(this, null))
    }

    /** Lanza en segundo plano el refresco del estado dinámico de la pantalla. */
    fun refreshState() {
        (activity as HomeActivity).lifecycleScope.launch(block = ExpiryTextLoader(this, null))
    }

    /** Carga los heroes si la caché está vacía: toma hasta 12 títulos con
        imagen (ordenados y sin repetir nombre), pide su ficha al servidor y
        completa con TMDB lo que falte. Los que siguen sin backdrop se OMITEN;
        como máximo 8. Pinta el primero en cuanto llega y, al acabar, guarda
        la lista en la caché. */
    internal suspend fun loadHeroes(files: List<MediaFile2>) {
        // The in-memory cache short-circuits the load. onDataReset empties it, and so does
        // onSettingsChanged when the adult or parental settings change.
        if (heroItems.isNotEmpty()) return
        // Files with a blank path are dropped, the rest are sorted, and case-insensitive
        // duplicates keep the first one in sorted order (of "Matrix" and "matrix" only one
        // survives). At most 12 candidates remain.
        val candidates = files.filter { !it.path.isNullOrBlank() }
            .sortedWith(SortComparator2(29))
            .distinctBy { it.name.lowercase(Locale.ROOT) }
            .take(12)
        val result = ArrayList<HeroItem>()
        for (file in candidates) {
            // Up to 12 candidates are tried for at most 8 heroes; candidates that fail or have no
            // backdrop do not count toward the 8.
            if (result.size >= 8) break
            val hero: HeroItem? = try {
                // Any exception in this block yields null, so a failed request skips only that
                // title.
                val info = ApiRepository.getVodInfo(dataRepository.getUser(), dataRepository.getPass(), file.size).info
                var backdrop = info?.backdrop?.takeIf { !it.isBlank() } ?: ""
                val genre = info?.genre ?: ""
                // Splits on several separators and trims, so "Acción, Drama / Thriller" becomes
                // Acción, Drama and Thriller; empty pieces are removed.
                var genres: List<String> = genre.split(",", "/", "\u00b7", "|").map { it.trim() }.filter { !it.isBlank() }
                var minutes = DetailNavigator.parseMinutes(info?.duration)
                // The first four characters of the release date, so "2019-05-01" gives "2019".
                val releaseYear = (info?.releaseDate?.trim() ?: "").take(4)
                // Without a release date the year is taken from the file name; null or 0 becomes
                // an empty string.
                var year = if (releaseYear.isBlank()) {
                    (TitleCleaner3.extractYear(file.name) ?: 0).let { if (it > 0) it.toString() else "" }
                } else {
                    releaseYear
                }
                // A decimal comma is accepted, so "7,5" becomes 7.5; a missing or unparseable
                // value falls back to file.ratio.
                var rating = info?.rating?.replace(',', '.')?.toDoubleOrNull() ?: file.ratio
                // solo se consulta TMDB si falta imagen, géneros o duración
                if (backdrop.isBlank() || genres.isEmpty() || minutes == 0) {
                    // The details lookup runs only when backdrop, genres or minutes are missing;
                    // year and rating are filled from it only in that case and only if they are
                    // still empty or not positive.
                    val details = MediaHelper.loadMediaDetails("movie", info?.tmdbId, file.name, year)
                    if (backdrop.isBlank()) backdrop = details.background
                    if (genres.isEmpty()) genres = details.genres
                    if (minutes == 0) minutes = details.runtime
                    if (year.isBlank()) year = details.releaseYear.take(4)
                    if (rating <= 0.0) rating = details.rating
                }
                // No backdrop after both sources means no hero for this candidate.
                if (backdrop.isBlank()) {
                    null
                } else {
                    // At most three genres are joined with "  -  ", for example "Acción  -  Drama
                    // -  Thriller".
                    HeroItem(
                        VodStream(file.name, file.size, file.path, file.mimeType, file.extension), backdrop, genres.take(3).joinToString("  -  "), minutes, year, rating,
                        info?.youtubeTrailer?.trim(), info?.tmdbId
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that stopping the coroutine is not swallowed by the
                // generic catch below, which would turn it into a skipped title.
                throw e
            } catch (e: Exception) {
                null
            }
            if (hero != null) {
                result.add(hero)
                // The first hero is published as a one-item copy and shown right away with the
                // shorter 400 ms crossfade, without waiting for the remaining requests.
                if (result.size == 1) {
                    heroItems = result.toList()
                    heroIndex = 0
                    bindHero(false)
                }
            }
        }
        // Replaces the one-item list with the full result; if no hero was found the cache stays
        // empty, so the next call tries again.
        heroItems = result
    }

    /** Aplica el hero `heroIndex` de la caché con fundido. */
    fun bindHero(animate: Boolean) {
        // An empty cache or an index outside the list returns without changing the views.
        heroItems.getOrNull(heroIndex).let { h: HeroItem? ->
            h ?: return
            val loader = coil.Coil.imageLoader(backdropView.context)
            val rb = ImageRequest.Builder(backdropView.context)
            // The crossfade is 900 ms for animated swaps and 400 ms otherwise; the request is
            // queued and loads asynchronously into backdropView.
            rb.data(h.backdrop).target(backdropView).crossfade(if (animate) 900 else 400)
            loader.enqueue(rb.build())
            val file = h.file
            heroTitle.text = TitleCleaner3.cleanTitle(file.name)
            heroGenres.text = h.genres
            // A duration of 0 minutes shows a dash instead of a formatted value.
            heroMinutes.text = if (h.minutes > 0) (activity as HomeActivity).getString(R.string.rd_min_fmt, h.minutes) else "—"
            heroYear.text = if (!h.year.isBlank()) h.year else "—"
            val tag = Pattern.compile("\\b4K\\b|UHD", 66).matcher(file.name)
            // Shows "4K" when the name contains a standalone 4K token or UHD; every other name
            // shows "HD".
            heroQuality.text = if (tag.find()) "4K" else "HD"
            // Capped at 10 and rounded to one decimal with a dot, so 8.27 shows "8.3/10" and 12
            // shows "10.0/10"; a rating of zero or less leaves the field empty.
            heroRating.text = if (h.rating > 0) String.format(Locale.US, "%.1f/10", h.rating.coerceAtMost(10.0)) else ""
            // The first bind fades the hidden hero in from 0 over 300 ms; later animated binds dip
            // to 0.3 and fade back over 500 ms.
            if (heroLayout.visibility != View.VISIBLE) {
                heroLayout.visibility = View.VISIBLE
                heroLayout.alpha = 0f
                heroLayout.animate().alpha(1f).setDuration(300).start()
            } else if (animate) {
                heroLayout.alpha = 0.3f
                heroLayout.animate().alpha(1f).setDuration(500).start()
            }
        }
    }

    /** Construye la barra de categorías y restaura el foco en la misma categoría. */
    fun buildNav() {
        // When this is false, the radio item is marked locked and gets a lock badge.
        val full = ApiRepository.isMusicEnabled()
        val juegosItem = SeasonItem("juegos", R.drawable.ic_h_juegos, R.string.home_games, false, ScreenAction(this, 8))
        val maybeGames = if (ApiRepository.isGamesEnabled()) juegosItem else null
        val docsItem = SeasonItem("docs", R.drawable.rd_ic_docu, R.string.rd_documental, false, ScreenAction(this, 10))
        // listOfNotNull drops the games item when games are disabled and the docs item when
        // docsEnabled is false; this order sets the navViews indices.
        val allNav = listOfNotNull(
            SeasonItem("pelis", R.drawable.rd_ic_peliculas, R.string.rd_peliculas, false, ScreenAction(this, 4)),
            SeasonItem("series", R.drawable.rd_ic_series, R.string.rd_series, false, ScreenAction(this, 5)),
            SeasonItem("tv", R.drawable.rd_ic_tv, R.string.rd_canales_tv, false, ScreenAction(this, 6)),
            SeasonItem("radio", R.drawable.rd_ic_radio, R.string.rd_emisoras, !full, ScreenAction(this, 7)),
            maybeGames,
            SeasonItem("lista", R.drawable.rd_ic_lista, R.string.rd_mi_lista, false, ScreenAction(this, 9)),
            if (docsEnabled) docsItem else null,
            SeasonItem("config", R.drawable.rd_ic_config, R.string.rd_configuracion, false, ScreenAction(this, 3)),
        )
        // si nada del menú cambió, NO reconstruimos: mantiene el foco en la
        // opción que el usuario tiene enfocada.
        val newSig = allNav.map { it.key to it.locked }
        val oldSig = navItems.map { it.key to it.locked }
        // An empty navViews forces the first build; after that, only a change in keys or lock
        // flags (for example turning docs off) triggers a rebuild.
        if (newSig == oldSig && navViews.isNotEmpty()) return
        // ¿había foco dentro de la barra antes de reconstruir? (para devolverlo)
        val hadFocus = navViews.any { it.hasFocus() }
        val savedCategory = selectedCategory
        rebuilding = true
        navItems = allNav
        // Both are cleared together so that navViews[i] always matches navItems[i].
        navBar.removeAllViews()
        navViews.clear()
        val onDark = 0xFFFFFFFF.toInt()
        val builder = ViewFactory2.colorStateFocusSelectedQuad(0xFF3A1F00.toInt(), onDark, onDark)
        val act = activity as HomeActivity
        navItems.forEachIndexed { i, item ->
            val navBtn = FrameLayout(act).apply { isFocusable = true; isClickable = true }
            val focusedBg = ui.shapeDrawableCool(0xFFFFAA3F.toInt())
            navBtn.background = ui.stateDrawableGrads(
                focusedBg,
                ViewFactory2.gradientTheta(GradientDrawable.Orientation.TOP_BOTTOM, *BuildFlags.gradientStops.copyOf(2)),
                null
            )
            navBtn.setOnClickListener { item.action() }
            // Each button's focus listener receives its own index and item.
            navBtn.onFocusChangeListener = FocusChangeListener5(this, i, item, 7)
            val iconView = ImageView(act).apply {
                setImageResource(item.iconRes)
                imageTintList = builder
                // el icono sigue el estado (foco) del botón padre.
                isDuplicateParentStateEnabled = true
            }
            val ballPx = ui.pxValue(44)
            val lp = FrameLayout.LayoutParams(ballPx, ballPx, Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply { topMargin = ui.pxValue(20) }
            navBtn.addView(iconView, lp)
            val labelView = TextView(act).apply {
                text = act.getString(item.labelRes)
                textSize = 8.5f
                setTextColor(builder)
                isSingleLine = true; gravity = Gravity.CENTER
                isDuplicateParentStateEnabled = true
            }
            val labelLp = FrameLayout.LayoutParams(ui.fillSize, ui.wrapSize, Gravity.BOTTOM).apply { bottomMargin = ui.pxValue(14) }
            navBtn.addView(labelView, labelLp)
            if (item.locked) {
                val lockIcon = ViewFactory2.simpleText(ui, "\uD83D\uDD12", 11f, -1, false, 0)
                navBtn.addView(lockIcon, FrameLayout.LayoutParams(ui.wrapSize, ui.wrapSize, Gravity.TOP or Gravity.END).apply { topMargin = ui.pxValue(5); rightMargin = ui.pxValue(6) })
            }
            // The last card is slightly wider than the others (110 against 104); all cards are 104
            // high, and every card after the first gets a 1-unit start margin.
            val navCardWidth = if (i == navItems.size - 1) 110 else 104
            val plp = LinearLayout.LayoutParams(ui.pxValue(navCardWidth), ui.pxValue(104))
            if (i > 0) plp.marginStart = ui.pxValue(1)
            navBar.addView(navBtn, plp)
            navViews.add(navBtn)
        }
        rebuilding = false
        // intenta seguir en la misma categoría; si ya no existe (p.ej. se quitó),
        // vuelve a la primera.
        selectedCategory = savedCategory
        val found = navItems.indexOfFirst { it.key == selectedCategory }
        // If the saved category is no longer in the bar (for example "docs" after it was turned
        // off), the index falls back to 0.
        selectedIndex = if (found < 0) 0 else found
        // si había foco en la barra (o no hay ninguno), devuélvelo a la
        // categoría seleccionada.
        if (hadFocus || act.getCurrentFocus() == null) {
            val target = navViews.getOrNull(selectedIndex)
            // Handed to ViewTask through post, so it runs on a later pass of the message loop,
            // after the new buttons are attached.
            target?.let { it.post(ViewTask(it, 6)) }
        }
    }

    /**
     * Adds a small tinted icon and an empty text view to the given row and returns the text view
     * for the caller to fill; the icon is not focusable, so D-pad navigation skips it.
     */
    fun addMetaItem(parent: LinearLayout, icon: Int): TextView {
        val iconView = ImageView(ui.context).apply {
            setImageResource(icon)
            setColorFilter(0xFFE53935.toInt())
            isFocusable = false
        }
        parent.addView(iconView, LinearLayout.LayoutParams(ui.pxValue(13), ui.pxValue(13)).apply { marginEnd = ui.pxValue(5) })
        val textView = ui.textViewCore("", 11f, 0xFFFFFFFF.toInt(), true, 1)
        textView.setShadowLayer(4f, 0f, 1f, 0xFF000000.toInt())
        parent.addView(textView, LinearLayout.LayoutParams(ui.wrapSize, ui.wrapSize).apply { marginEnd = ui.pxValue(18) })
        return textView
    }

    // Destino de foco superior: el botón de refrescar si se ve; si no, el
    // bloque contiguo si existe y se ve.
    fun findVisibleFocusTarget(): View? {
        // The refresh button takes priority; the neighbouring block is used only when it exists
        // and is shown, and null means neither is available.
        val rb = if (refreshButton.isShown()) refreshButton else null
        if (rb != null) return rb
        val layout = refreshLayout
        return if (layout != null && layout.isShown()) layout else null
    }
}
