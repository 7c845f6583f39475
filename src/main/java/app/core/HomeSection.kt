package app.core

import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.HomeActivity
import kotlinx.coroutines.launch

/** Focus zones of the google-tv home: the hero, the catalogue rows and the apps row. */
enum class FocusZone { PORTADA, FILAS, APPS }

/** A row of the google-tv home: the section key (a catalogue mode) and its title. */
class SectionSpec(@JvmField val name: String, @JvmField val title: String)

/** The panel's catalogue as the google-tv home fetches it. */
class CatalogData(@JvmField val collection: MovieCollection) {
    /** The hero's titles: the newest of the catalogue first. */
    fun enVivos(): List<CatalogItem3> = (collection.movies + collection.popular).sortedByDescending { it.added }.take(8)

    companion object {
        suspend fun fetch(endpoint: SettingsStore) = CatalogData(CatalogRepository.fetchCatalog(endpoint))
    }
}

/**
 * Home of the google-tv style: a toolbar, a hero that rotates through the newest titles, the apps
 * row (shortcuts run by [ChannelCategoryAction]) and one row of posters' titles a catalogue section.
 */
class HomeSection(home: HomeActivity) : BaseScreen(home) {
    @JvmField val prefs = SettingsStore(home)
    @JvmField val endpoint = prefs
    @JvmField val styler = ViewStyler(home)
    @JvmField val sections = listOf(SectionSpec("pelis", "Películas"), SectionSpec("series", "Series"),
        SectionSpec("kids", "Infantil"), SectionSpec("anime", "Anime"), SectionSpec("docus", "Documentales"),
        SectionSpec("novelas", "Novelas"), SectionSpec("conciertos", "Conciertos"))
    @JvmField var catalogo: CatalogData? = null
    @JvmField var canales: LiveChannelData? = null
    @JvmField var heroItems: List<CatalogItem3> = emptyList()
    @JvmField var heroIndex = 0
    @JvmField var lastZone = FocusZone.PORTADA

    private val apps = listOf("Conciertos", "Novelas", "Pluto", "Libres", "USA", "Países", "Películas", "Series", "Infantil", "Anime", "Documentales")
    @JvmField val toolbar = TextView(home).apply { text = "Inicio"; textSize = 20f; setPadding(24, 12, 24, 12) }
    @JvmField val heroTitle = TextView(home).apply { textSize = 28f; isFocusable = true; setPadding(24, 24, 24, 24) }
    @JvmField val appsRow = LinearLayout(home)
    @JvmField val rows = LinearLayout(home).apply { orientation = LinearLayout.VERTICAL }
    private val scroll = ScrollView(home)
    private val root = LinearLayout(home).apply { orientation = LinearLayout.VERTICAL }

    init {
        heroTitle.setOnClickListener { heroItems.getOrNull(heroIndex)?.let { openSection(if (catalogo?.collection?.popular?.contains(it) == true) "series" else "pelis") } }
        apps.forEachIndexed { i, name -> appsRow.addView(card(name) { ChannelCategoryAction(this, i).invoke() }) }
        root.addView(toolbar)
        root.addView(heroTitle)
        root.addView(HorizontalScrollView(home).apply { addView(appsRow) })
        root.addView(rows)
        scroll.addView(root)
        scroll.viewTreeObserver.addOnGlobalLayoutListener(HomeLayoutListener(this))
        scroll.viewTreeObserver.addOnGlobalFocusChangeListener { _, now ->
            lastZone = when {
                now == null -> lastZone
                now === heroTitle -> FocusZone.PORTADA
                now.parent === appsRow -> FocusZone.APPS
                else -> FocusZone.FILAS
            }
        }
    }

    private fun card(label: String, click: () -> Unit) = TextView(activity).apply {
        text = label; isFocusable = true; gravity = Gravity.CENTER; setPadding(20, 12, 20, 12)
        background = ViewStyler.createRoundedBackground(styler, -14803165, 8, 0, 0, false, 0)
        setOnClickListener { click() }
        layoutParams = LinearLayout.LayoutParams(-2, -2).apply { setMargins(8, 8, 8, 8) }
    }

    override fun getRootView(): View = scroll
    override fun getFocusTarget(): View = heroTitle

    override fun onLoad() {
        activity.lifecycleScope.launch(block = cargarCatalogo())
        activity.lifecycleScope.launch { pollingCoroutine(this, this@HomeSection) }
    }

    /** The live channels, which the apps row's channel shortcuts look in. */
    suspend fun prepararCatalogo() {
        canales = runCatching { LiveListBuilder.loadStreamsFor(activity, prefs, ApiRepository.fetchRemoteConfig(), false) }.getOrNull()
    }

    /** One row a section, of those [VisibleItemsFilter] keeps, that has titles in the catalogue. */
    fun aplicarCatalogo(visibles: List<SectionSpec> = sections) {
        val cat = catalogo?.collection ?: return
        rows.removeAllViews()
        for (spec in visibles) {
            val items = CatalogRepository.getSection(spec.name, cat).flatMap { it.items }.distinctBy { it.id }
            if (items.isEmpty()) continue
            val row = LinearLayout(activity)
            items.take(20).forEach { row.addView(card(it.name) { openSection(spec.name) }) }
            rows.addView(TextView(activity).apply { text = spec.title; textSize = 18f; setPadding(24, 16, 24, 4) })
            rows.addView(HorizontalScrollView(activity).apply { addView(row) })
        }
    }

    fun aplicarEnVivos(items: List<CatalogItem3>) {
        heroItems = items
        heroIndex = 0
        updateHeroText()
    }

    fun updateHeroText() {
        heroTitle.text = heroItems.getOrNull(heroIndex)?.name ?: ""
    }

    /** The toolbar shows only while the page is scrolled to its top. */
    fun syncToolbarVisibility() {
        val shown = scroll.scrollY == 0
        if (toolbar.visibility == View.VISIBLE != shown) toolbar.visibility = if (shown) View.VISIBLE else View.INVISIBLE
    }

    /** A catalogue section opens the catalogue screen in that mode. */
    override fun openSection(section: String): Boolean {
        activity.startActivity(AppHelpers.createNetIntent(activity, section))
        return true
    }

    companion object {
        /** Opens the live screen on the first channel group or channel whose name matches [pattern]. */
        @JvmStatic
        fun openHeroItem(section: HomeSection, pattern: Regex) {
            val found = section.canales?.let { ViewModelFactory.findChannel(it, pattern) }
            val modo = found?.first as String?
            section.activity.startActivity(ViewModelFactory.`createIntent$default`(section.activity, modo, null,
                found?.second as String?, 0L, 16))
        }
    }
}
