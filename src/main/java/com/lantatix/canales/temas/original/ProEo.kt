/*
 * Drives a live-TV screen. loadContent fetches the catalog, then showCatalog builds one tab per
 * category plus favourites and an adult entry, picks a starting stream and tab, and opens the
 * player. channelsFor, subcategories, zappingPool and tabIndexFor later read the stored catalog on
 * demand. Adult content passes through adultCategory and adultAllowed, so a protected group stays
 * empty until pinUnlocked is true. Tab ids "favs", "adu", "lat", "a:<key>" and "k:<key>|<name>"
 * link these methods, and subcategories fills groupsByKey for channelsFor to reuse.
 */
package com.lantatix.canales.temas.original

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import com.ziontv.tv.R
import app.core.AdultContentFilter
import app.core.ActionCallback3
import app.core.CallbackWrapper
import app.core.ProgramItem
import app.core.ChannelEntry4
import app.core.ChannelLayout
import app.core.LiveChannelData
import app.core.ChannelNameFormatter
import app.core.ColorPalettes
import app.core.CrossfadeLayout
import app.core.ChannelGroup16
import app.core.LiveListBuilder
import app.core.LivePlayerActivity
import app.core.MainDialogs
import app.core.MediaHelpers
import app.core.LiveTab
import app.core.AppHelpers2
import app.core.TextFormat
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * TV en vivo: un tab por categoría, ⭐ favoritos y la categoría de adultos protegida con PIN.
 */
class ProEo : LivePlayerActivity() {

    /** "Adultos" ya desbloqueado (para reutilizarlo sin re-pedir el pin). */
    @JvmField var pinUnlocked = false
    /**
     * Holds the catalog instance for which adultCategoryCache was computed. It is compared with
     * !==, so a new catalog object forces a rebuild.
     */
    var lastSource: LiveChannelData? = null
    var adultCategoryCache: ChannelGroup16? = null
    /**
     * Keys have the form "k:<categoryKey>|<groupName>" and are filled by subcategories.
     * channelsFor checks this map first, so a subcategory tab lists exactly that group. Entries
     * are never removed here.
     */
    val groupsByKey = HashMap<String, ChannelEntry4>()
    val colors: IntArray = ColorPalettes.darkBlueGradient

    /** Muestra el catálogo cargado y abre el canal inicial en su tab. */
    fun showCatalog(src: LiveChannelData, config: RemoteConfig) {
        // Starts as the protected group. Below it is narrowed to the section requested in the
        // intent, or cleared.
        var seccion = src.adultGroup
        // The screen is empty only when there are no streams and no protected group either.
        if (src.allStreams().isEmpty() && seccion == null) {
            emptyView().setText(R.string.no_channels)
            emptyView().visibility = View.VISIBLE
            return
        }
        val categoria = intent.getStringExtra("eo_cat")
        val idSeccion = intent.getStringExtra("eo_seccion")
        // Without "eo_seccion" no section is targeted. Asking for the protected key while locked
        // opens the PIN dialog, whose callback reruns showCatalog. Until then the code carries on
        // as if no section had been requested.
        if (idSeccion != null) {
            if (idSeccion == seccion?.key) {
                if (!pinUnlocked) {
                    // la sección protegida se abre solo tras introducir el PIN.
                    MainDialogs.showPinDialog(this, false, null, null, ActionCallback3(this, 0, {
                        showCatalog(src, config)
                    }))
                    seccion = null
                }
            } else {
                seccion = src.groupFor(idSeccion)
            }
        } else {
            seccion = null
        }
        // Tabs are built after the section is resolved. An empty list means no category survived
        // filtering.
        showTabs(buildTabs(src))
        if (tabs.isEmpty()) {
            emptyView().setText(R.string.no_channels)
            emptyView().visibility = View.VISIBLE
            return
        }
        // -1 is the "nothing requested" value from requestedStreamId.
        val pedido = requestedStreamId().takeIf { it != -1L }
        // canal inicial configurado en remoto: primero por nombre exacto, luego por coincidencia parcial
        val nombreInicial = AppHelpers2.getStartChannelName(config).lowercase(Locale.ROOT)
        // The configured start channel is used only when neither a stream id nor a section was
        // asked for. For example, with config "news", a stream named exactly "News" wins over
        // "World News 24".
        val configurado = if (nombreInicial.isNotEmpty() && pedido == null && seccion == null) {
            src.allStreams().firstOrNull { TextFormat.streamName(it).lowercase(Locale.ROOT) == nombreInicial }
                ?: src.allStreams().firstOrNull { it.name.lowercase(Locale.ROOT).contains(nombreInicial) }
        } else {
            null
        }
        // Priority order: explicit stream id, configured start channel, last watched stream (only
        // if it is still in this catalog), first stream of the requested section, first stream of
        // a non-special group in "lat", then any stream at all. The result can stay null.
        val primero = pedido?.let { findStream(it) }
            ?: configurado
            ?: findStream(history().lastStreamId())?.takeIf { src.hasStream(it.streamId) }
            ?: seccion?.entries?.firstNotNullOfOrNull { it.streams.firstOrNull() }
            ?: src.groupFor("lat")?.entries?.filter { !isSpecialGroup(it) }
                ?.firstNotNullOfOrNull { it.streams.firstOrNull() }
            ?: src.allStreams().firstOrNull()
        // The favourites category wins, then a requested section, then "lat" when no stream id was
        // given. With a stream id, the tab comes from tabIndexFor instead.
        val claveTab = when {
            categoria == "\u2b50  Favoritos" -> "favs"
            seccion != null -> seccion.key
            pedido == null -> "lat"
            else -> null
        }
        // Falls back to the starting stream's own tab, then "lat", then index 0 when "lat" is
        // missing.
        val indice = claveTab?.let { clave -> tabs.indexOfFirst { it.id == clave }.takeIf { it >= 0 } }
            ?: primero?.let { tabIndexFor(it) }?.takeIf { it >= 0 }
            ?: tabs.indexOfFirst { it.id == "lat" }.coerceAtLeast(0)
        // Builds the same "k:<key>|<name>" id that subcategories registers in groupsByKey.
        val origen = if (categoria != null && categoria != "\u2b50  Favoritos" && seccion != null) {
            "k:${seccion.key}|$categoria"
        } else {
            null
        }
        // The fullscreen flag counts only together with an explicit stream id, the same rule
        // startsFullscreen applies.
        openPlayer(primero, null, indice, intent.getBooleanExtra("eo_completa", false) && pedido != null, origen)
    }

    override fun sectionTitle(): String = getString(R.string.eo_tv_vivo)
    override fun palette(): IntArray = colors
    override fun requestedStreamId(): Long = intent.getLongExtra("stream_id", -1L)

    override fun startsFullscreen(): Boolean = intent.getBooleanExtra("eo_completa", false) && requestedStreamId() != -1L

    override fun configureTitle(f: CrossfadeLayout) {
        f.show("tv") { c: Context -> ImageView(c).apply { setImageResource(R.drawable.eo_ic_tv); scaleType = ImageView.ScaleType.FIT_START } }
    }

    override fun channelsFor(tab: LiveTab): CallbackWrapper<*> {
        // Every tab is empty until loadContent has stored a catalog.
        val src = catalog ?: return CallbackWrapper(
            emptyList<ProgramItem>(), 19, getString(R.string.no_channels)
        )
        if (tab.id == "favs") {
            val favStreams: List<LiveStream> =
                ChannelLayout.resolveFavorites(favorites, src.streamsById())
            return CallbackWrapper(
                (favStreams).mapIndexed { idx, cha ->
                    ProgramItem(
                        idx + 1,
                        cha,
                        favStreams
                    )
                }, 19, getString(R.string.eo_sin_favoritos)
            )
        }
        // Reads as (not an adult tab) OR adultAllowed(). Ordinary tabs always list channels; "adu"
        // and "a:" tabs do so only once allowed.
        if (tab.id != "adu" && !tab.id.startsWith("a:") || adultAllowed()) {
            // "a:" tabs show the merged adult category, because categoryFor returns null for them.
            val cat = if (tab.id.startsWith("a:")) adultCategory() else categoryFor(tab)
            val streams: List<ChannelEntry4> = when {
                // A registered subcategory id shows only its group. Otherwise all filtered groups
                // are flattened, and each is numbered from 1 within itself.
                groupsByKey[tab.id] != null -> listOf(groupsByKey[tab.id]!!)
                cat != null -> filterStreamGroups(cat)
                else -> emptyList()
            }
            return CallbackWrapper(
                streams.flatMap { g ->
                    g.streams.mapIndexed { idx, cha ->
                        ProgramItem(
                            idx + 1,
                            cha,
                            g.streams
                        )
                    }
                }, 19, getString(R.string.no_channels)
            )
        }
        // categoría adulta sin desbloquear: sin canales
        return CallbackWrapper(emptyList<ProgramItem>(), 19, getString(R.string.eo_pin_ok))
    }

    override fun refreshTabs() {
        catalog?.let { showTabs(buildTabs(it)) }
    }

    override fun subcategories(tab: LiveTab): List<LiveTab>? {
        val cat = categoryFor(tab) ?: return null
        // A Spanish locale switches the translation done in normalizeName.
        val esp = Locale.getDefault().language == "es"
        val streams = filterStreamGroups(cat)
        val items = streams.map { g ->
            val clave = "k:${cat.key}|${g.name}"
            groupsByKey[clave] = g
            val bandera = ChannelNameFormatter.getFlagResource(g.name)
            val traducido = ChannelNameFormatter.normalizeName(g.name, esp)
            // "Categoría · Sub": si la primera parte repite el título del tab, se muestra solo la segunda.
            val resto = traducido.substringAfter(" \u00b7 ", "")
            val linea = if (resto.isNotBlank() &&
                traducido.substringBefore(" \u00b7 ", traducido).trim().equals(tab.title.trim(), ignoreCase = true)
            ) resto else traducido
            LiveTab(
                clave,
                linea,
                tab.icon,
                plural(R.plurals.eo_n_canales, g.streams.size),
                flag = bandera,
                flagText = if (bandera == 0) ChannelNameFormatter.initials(g.name) else null,
                flagColor = ChannelNameFormatter.color(g.name)
            )
        }
        // When an adult category exists, every category except "adu" and "radio" gets an extra
        // "a:<key>" entry.
        val adulto = adultCategory()?.takeIf { cat.key != "adu" && cat.key != "radio" }
        return if (adulto != null) items + adultTab("a:${cat.key}", adulto) else items
    }

    override fun zappingPool(ch: LiveStream): List<LiveStream> {
        val src = catalog ?: return listOf(ch)
        // la categoría adulta solo entra al zapping si está desbloqueada.
        val ok = adultCategory()?.takeIf { adultAllowed() }
        // Normal categories are searched before the unlocked adult one. The first non-special
        // group holding the stream becomes the pool; if none does, the pool is the whole catalog.
        for (categoria in src.groups + listOfNotNull(ok)) {
            for (g in categoria.entries) {
                if (!isSpecialGroup(g) && g.streams.any { it.streamId == ch.streamId }) {
                    return g.streams
                }
            }
        }
        return src.allStreams()
    }

    override fun tabIndexFor(ch: LiveStream): Int {
        val src = catalog ?: return -1
        val streamId = ch.streamId

        // Un canal que pertenece a una categoría abre el tab de ESA categoría; "todo" y "top"
        // solo se usan si no está en ninguna otra.
        val candidatas = src.groups
            .filter { it.key !in LiveListBuilder.excludedTags && it.key != "adu" }
        val grupo = candidatas
            .firstOrNull { it.key != "todo" && it.key != "top" && grupoContienCanal(streamId, it) }
            ?: candidatas.firstOrNull { grupoContienCanal(streamId, it) }
        if (grupo != null) {
            val pos = tabs.indexOfFirst { it.id == grupo.key }
            if (pos >= 0) return pos
        }

        // El canal está en la categoría Adultos: su tab, si no el tab actual o el primero reproducible.
        if (adultAllowed() && adultCategory()?.let { grupoContienCanal(streamId, it) } == true) {
            tabs.indexOfFirst { it.id == "adu" }.takeIf { it >= 0 }?.let { return it }
            return currentTab.takeIf { isPlayableTab(it) }
                ?: tabs.indices.firstOrNull { isPlayableTab(it) }
                ?: -1
        }

        // último recurso: favorito puro.
        if (streamId in favorites) {
            // This can still return -1 when there is no favourites tab.
            return tabs.indexOfFirst { it.id == "favs" }
        }
        return -1
    }

    fun isPlayableTab(pos: Int): Boolean {
        val tabId = tabs.getOrNull(pos)?.id ?: return false
        // Favourites and radio tabs are never chosen as a landing tab for adult streams.
        return tabId != "favs" && tabId != "radio"
    }

    fun grupoContienCanal(streamId: Long, grupo: ChannelGroup16): Boolean =
        filterStreamGroups(grupo).any { g -> !isSpecialGroup(g) && g.streams.any { it.streamId == streamId } }

    /**
     * With no protected group there is no PIN gate, so adult content counts as unlocked.
     */
    fun adultAllowed(): Boolean = pinUnlocked || (catalog?.adultGroup == null)   // sin sección protegida → libre

    fun adultCategory(): ChannelGroup16? {
        val src = catalog ?: return null
        if (lastSource !== src) {
            lastSource = src
            // Without a protected group, the adult category is built from groups in "adu" or whose
            // names hold an adult keyword. These are deduplicated by name, and the result is null
            // if none match.
            adultCategoryCache = src.adultGroup ?: run {
                val canales = src.groups.flatMap { categoria ->
                    categoria.entries.filter { g ->
                        !isSpecialGroup(g) && g.streams.isNotEmpty() &&
                            (categoria.key == "adu" || AdultContentFilter.containsAdultKeyword(g.name))
                    }
                }.distinctBy { it.name }.ifEmpty { null }
                canales?.let {
                    ChannelGroup16(
                        "adu",
                        getString(R.string.eo_adultos),
                        "\ud83d\udd12",
                        0xFF3A3A3A.toInt(),
                        0xFF141414.toInt(),
                        it
                    )
                }
            }
        }
        return adultCategoryCache
    }

    fun buildTabs(src: LiveChannelData): ArrayList<LiveTab> {
        val tabs = ArrayList<LiveTab>()
        // Only categories that still have groups after filterStreamGroups get a tab. The count
        // label uses the category's own count, not the filtered one.
        src.groups.filter { it.key !in LiveListBuilder.excludedTags && it.key != "adu" && filterStreamGroups(it).isNotEmpty() }
            .forEach { tabs.add(LiveTab(it.key, it.title.trim(), MediaHelpers.categoryIcon(it.key), plural(R.plurals.eo_n_canales, it.count))) }
        // The favourites tab appears only when the catalog holds a favourites group. Its count
        // includes only favourite ids that exist in the catalog.
        if (src.groups.any { it.entries.any { g -> g.name == "\u2b50  Favoritos" } }) {
            val validos = favorites.count { src.streamsById().containsKey(it) }
            tabs.add(LiveTab("favs", getString(R.string.eo_canales_favoritos), R.drawable.eo_ic_estrella, plural(R.plurals.eo_n_canales, validos)))
        }
        // con alguna categoría además de favoritos, Adultos solo se ofrece dentro de cada categoría.
        if (tabs.any { it.id != "favs" }) return tabs
        // Reached only when favourites is the sole tab or there are no tabs at all.
        adultCategory()?.let { ac -> tabs.add(adultTab("adu", ac)) }
        return tabs
    }

    fun findStream(id: Long): LiveStream? {
        // The catalog is checked first; adult-only streams are searched only once unlocked.
        catalog?.streamsById()?.get(id)?.let { return it }
        val adulto = adultCategory()?.takeIf { adultAllowed() } ?: return null
        for (g in adulto.entries) {
            g.streams.firstOrNull { it.streamId == id }?.let { return it }
        }
        return null
    }

    fun adultTab(id: String, ac: ChannelGroup16): LiveTab =
        LiveTab(
            id,
            getString(R.string.eo_adultos),
            R.drawable.eo_ic_libre,
            if (adultAllowed()) plural(R.plurals.eo_n_canales, ac.count) else getString(R.string.eo_con_pin)
        )

    fun categoryFor(tab: LiveTab): ChannelGroup16? {
        val src = catalog ?: return null
        return when (tab.id) {
            "adu" -> adultCategory()?.takeIf { adultAllowed() }
            "favs" -> null
            else -> if (tab.id.startsWith("a:")) null else src.groupFor(tab.id)
        }
    }

    // Grupos con canales, sin ⭐ Favoritos; los grupos adultos solo dentro de la categoría "adu".
    fun filterStreamGroups(group: ChannelGroup16): ArrayList<ChannelEntry4> {
        // Drops favourites and empty groups. Keyword-matching adult groups are kept only inside
        // the "adu" category.
        return group.entries.filterTo(ArrayList()) { g ->
            g.name != "\u2b50  Favoritos" && g.streams.isNotEmpty() &&
                (group.key == "adu" || !AdultContentFilter.containsAdultKeyword(g.name))
        }
    }

    fun isSpecialGroup(group: ChannelEntry4): Boolean =
        group.name == "\u2b50  Favoritos" || group.name == "\ud83d\udd25  M\u00e1s vistos"

    override fun loadContent() {
        // Cancels any pending OSD hide and shows the loading state before the asynchronous load
        // starts.
        handler.removeCallbacks(hideOsdTask)
        loadingView().visibility = View.VISIBLE
        emptyView().visibility = View.GONE
        lifecycleScope.launch {
            val (cargado, config) = loadCatalog()
            // catalog must be set before showCatalog, because findStream, tabIndexFor and
            // adultCategory read it rather than the parameter.
            catalog = cargado
            showCatalog(cargado, config)
        }
    }

    override fun onCategorySelected(i: Int, tab: LiveTab) {
        // las entradas de adultos piden el PIN mientras no estén desbloqueadas.
        val adulta = tab.id == "adu" || tab.id.startsWith("a:")
        if (!adulta || adultAllowed()) {
            super.onCategorySelected(i, tab)
            return
        }
        // A locked adult entry is still selected, and then the PIN dialog opens with an empty
        // callback.
        selectCategory(i)
        MainDialogs.showPinDialog(this, false, null, null, ActionCallback3(this, 0, {}))
    }

    override fun onTabChanged(i: Int) {
        val adulta = tabs.getOrNull(i)?.id == "adu"
        // Only "adu" is checked here, not "a:" ids. A locked "adu" tab asks for the PIN and
        // retries the tab change in the callback.
        if (adulta && !adultAllowed()) {
            MainDialogs.showPinDialog(this, false, null, null, ActionCallback3(this, 0, {
                onTabChanged(i)
            }))
            return
        }
        selectTab(i)
        // When openTab returns false, the channel list is shown instead.
        if (!openTab(i)) showChannels()
    }
}
