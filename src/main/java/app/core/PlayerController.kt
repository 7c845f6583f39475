/*
 * Builds the master theme's home screen: a backdrop image over a horizontal row of section cards
 * whose focus fills a title and description and whose clicks run HomeActionLambda2 cases. onLoad
 * refreshes the account's expiry and fills pendingItems with up to 20 film poster URLs, showing
 * the first at once. The companion's loadPostersAsync can replace that list later. onStart posts
 * backdropTask on the main handler after 12 s and onPause removes it. Whenever pendingItems is
 * replaced, rowCount goes back to 0.
 */
package app.core

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import coil.load
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.temas.master.CatalogoMasterActivity
import com.lantatix.canales.temas.master.SeriesMasterActivity
import com.lantatix.canales.temas.master.TvMasterActivity
import com.ziontv.tv.R
import kotlinx.coroutines.launch
import kotlin.Triple

/** Home of the master theme: a backdrop that cycles every 12 s over a row of section cards. */
class PlayerController(home: HomeActivity) : BaseScreen(home) {

    @JvmField val apiClient = SettingsStore(home)
    @JvmField val dimens = ViewFactory2(home, 1)
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var profile: EventDispatcher5? = null
    /**
     * Poster URL strings for the backdrop cycle, at most 20, filled by onLoad or loadPostersAsync.
     */
    @JvmField val pendingItems = ArrayList<Any?>()
    @JvmField var rowCount = 0
    /**
     * Posted on handler by onStart and removed by onPause.
     */
    val backdropTask = PeriodicUpdater2(this, 27)

    /**
     * Read by onLoad's coroutine and by buildMenu, so they must be assigned before either runs, or
     * access throws.
     */
    lateinit var fondo: ImageView
    lateinit var vence: TextView
    lateinit var titleView: TextView
    lateinit var descriptionView: TextView
    lateinit var rowLayout: LinearLayout
    lateinit var updateButton: TextView
    lateinit var secondaryButton: FrameLayout
    private val cards = ArrayList<View>()

    /**
     * Built on the first getRootView call by running HomeActionLambda2's case -1.
     */
    private val root by lazy { HomeActionLambda2(this, -1).invoke() as View }

    override fun getRootView(): View = root
    /**
     * Null until buildMenu has added cards.
     */
    override fun getInitialFocus(): View? = cards.firstOrNull()

    override fun onLoad() {
        activity.lifecycleScope.launch { UserExpiryLoader(this@PlayerController).load() }
        activity.lifecycleScope.launch {
            // Cancellation is rethrown so the scope can stop the coroutine; any other failure
            // leaves the backdrop list empty.
            val movies = try { ApiRepository.getVodStreams(apiClient.user, apiClient.pass) } catch (e: Exception) { if (e is kotlinx.coroutines.CancellationException) throw e; emptyList() }
            pendingItems.clear()
            movies.mapNotNullTo(pendingItems) { it.poster?.takeIf { p -> p.isNotBlank() } }
            // Keeps only the first 20; for example, 35 posters shrink to indices 0 to 19.
            if (pendingItems.size > 20) pendingItems.subList(20, pendingItems.size).clear()
            rowCount = 0
            // Entries here are the poster strings added just above, so the cast holds.
            pendingItems.firstOrNull()?.let { fondo.load(it as String) }
        }
    }

    override fun onStart() {
        // Removing first keeps a single pending task when onStart runs more than once.
        handler.removeCallbacks(backdropTask)
        handler.postDelayed(backdropTask, 12000L)
    }

    override fun onPause() {
        handler.removeCallbacks(backdropTask)
    }

    override fun onResume2() {
        activity.lifecycleScope.launch { UserExpiryLoader(this@PlayerController).load() }
    }

    /** The section cards, each running its HomeActionLambda2 case on click. */
    fun buildMenu() {
        // Each entry is the label, the focus explanation and the HomeActionLambda2 case its click
        // runs.
        val items = listOf(
            Triple("TV en vivo", "Canales en directo", 4),
            Triple("Eventos", "Eventos deportivos en vivo", 2),
            Triple(activity.getString(R.string.mt_peliculas), activity.getString(R.string.mt_pelis_genero), 9),
            Triple(activity.getString(R.string.mt_series), activity.getString(R.string.mt_series), 14),
            Triple(activity.getString(R.string.mt_pelis_sagas), activity.getString(R.string.mt_pelis_sagas), 10),
            Triple("A-Z", activity.getString(R.string.mt_peliculas), 11),
            Triple(activity.getString(R.string.mt_pelis_anio), activity.getString(R.string.mt_pelis_anio), 12),
            Triple(activity.getString(R.string.mt_pelis_plataforma), activity.getString(R.string.mt_pelis_plataforma), 13),
            Triple(activity.getString(R.string.mt_conciertos), activity.getString(R.string.mt_conciertos), 0),
            Triple(activity.getString(R.string.mt_kids), activity.getString(R.string.mt_kids), 1),
            Triple(activity.getString(R.string.mt_eventos_grabados), activity.getString(R.string.mt_eventos_grabados), 3),
            Triple(activity.getString(R.string.mt_favoritos), activity.getString(R.string.mt_favoritos), 8),
            Triple("Adultos", "Contenido para adultos", 5),
            Triple(activity.getString(R.string.mt_buscar), activity.getString(R.string.mt_escribe), 7),
            Triple("Ajustes", "Configuracion de la aplicacion", 6),
            Triple("Salir", "Cerrar la aplicacion", 15)
        )
        // Clearing lets buildMenu run again without duplicating cards or leaving stale focus
        // targets.
        rowLayout.removeAllViews()
        cards.clear()
        for ((label, explanation, action) in items) {
            val card = dimens.textViewCore(label, 15f, -1, true, 2)
            card.gravity = android.view.Gravity.CENTER
            card.isFocusable = true
            card.isClickable = true
            card.background = dimens.stateDrawableCard()
            card.setOnClickListener { HomeActionLambda2(this, action).invoke() }
            card.setOnFocusChangeListener { _, has ->
                if (has) { titleView.text = label; descriptionView.text = explanation }
            }
            // Each card is 150 by 110 scaled pixels with 8 on either side.
            val lp = LinearLayout.LayoutParams(dimens.pxValue(150), dimens.pxValue(110))
            lp.leftMargin = dimens.pxValue(8); lp.rightMargin = dimens.pxValue(8)
            rowLayout.addView(card, lp)
            cards.add(card)
        }
    }

    fun openTvMaster(group: String) {
        activity.startActivity(Intent(activity, TvMasterActivity::class.java).putExtra("grupo", group))
    }

    /** The film tiles (HomeActionLambda2's catalogue modes, menu order), each with the next film that has a poster. */
    fun pairPosters(items: List<MasterItem>): List<Pair2<String, MasterItem>> =
        listOf("genero", "sagas", "abc", "anio", "plataforma").zip(items.filter { !it.posterUrl.isNullOrBlank() }) { k, m -> Pair2(k, m) }

    /** The item's poster, else the panel's image of the film; null when neither. */
    suspend fun fetchPosterUrl(item: MasterItem?): String? {
        // A non-blank poster on the item wins without any request.
        item?.posterUrl?.takeIf { it.isNotBlank() }?.let { return it }
        // Only type 0 items are looked up on the panel; anything else without a poster gives null.
        if (item == null || item.type != 0) return null
        return try { ApiRepository.getVodInfo(apiClient.user, apiClient.pass, item.id).info?.movieImage?.takeIf { it.isNotBlank() } }
        catch (e: Exception) { if (e is kotlinx.coroutines.CancellationException) throw e; null }
    }

    /**
     * Static helpers that receive the controller explicitly; dedupeByTitle does not use it.
     */
    companion object {
        /** One item a title (CatalogBuilder2.normalizeTitle), the first kept. */
        @JvmStatic fun dedupeByTitle(c: PlayerController, items: List<MasterItem>): List<MasterItem> =
            items.distinctBy { CatalogBuilder2.normalizeTitle(it.title) }

        /** The backdrop cycle (pendingItems) becomes the posters of the first 20 items that have one. */
        @JvmStatic suspend fun loadPostersAsync(c: PlayerController, items: List<MasterItem>?) {
            // Posters go into a local list first, so the backdrop keeps its old list while the
            // lookups run one after another.
            val posters = ArrayList<Any?>()
            for (item in items.orEmpty()) {
                // The cap counts posters found, not items scanned: items without a poster don't
                // use up a slot.
                if (posters.size >= 20) break
                c.fetchPosterUrl(item)?.let { posters.add(it) }
            }
            c.pendingItems.clear()
            c.pendingItems.addAll(posters)
            // Resets rowCount to 0 with the new list, as onLoad does.
            c.rowCount = 0
        }

        @JvmStatic fun openCatalog(c: PlayerController, mode: String) {
            // Only mode "series" opens SeriesMasterActivity; every other mode opens
            // CatalogoMasterActivity, with the mode passed as "mt_modo".
            val cls = if (mode == "series") SeriesMasterActivity::class.java else CatalogoMasterActivity::class.java
            c.activity.startActivity(Intent(c.activity, cls).putExtra("mt_modo", mode))
        }
    }
}
