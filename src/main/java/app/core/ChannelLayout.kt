package app.core

import android.content.Context
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig

/**
 * Start/end color pairs as ARGB longs, converted with toInt where used; TextFormat.gradientAt
 * chooses a pair by section index for package and config sections.
 */
val gradients = listOf(
    0xFF6A1B9AL to 0xFF2A0A40L,
    0xFF00838FL to 0xFF003C42L,
    0xFFEF6C00L to 0xFF5A2600L,
    0xFF2E7D32L to 0xFF0E3311L,
    0xFFC62828L to 0xFF4A0E0EL,
    0xFF1565C0L to 0xFF0A2B55L
)

// Secciones fijas: clave → [nombre, emoji, color inicial, color final]
val defaultCategories = listOf(
    "lat"  to listOf("Latino", "💃", 0xFFF57C00L, 0xFFC2185BL),
    "eve"  to listOf("Eventos de hoy", "🏟\uFE0F", 0xFF12A150L, 0xFF04431FL),
    "usa"  to listOf("USA", "🇺🇸", 0xFF24376EL, 0xFF4F6BB8L),
    "dep"  to listOf("Deportes", "⚽", 0xFF12A150L, 0xFF04431FL),
    "pais" to listOf("Países", "🌎", 0xFF1C6070L, 0xFF3F8A55L),
    "otr"  to listOf("Otras categorías", "📋", 0xFF546E7AL, 0xFF263238L),
)

// ═════════════════════════════════════════════════════════════════════════════
// PROCESAMIENTO DEL LAYOUT
// ═════════════════════════════════════════════════════════════════════════════

val radioPattern = Regex("\\b(RADIOS?|EMISORAS?|FM)\\b")

// Canales cuyas vistas se informan al servidor
val reportableStreamIds = HashSet<Long>()

/** Sección "Adultos" con las categorías del proveedor y las fuentes libres de contenido adulto. */
fun buildAdultSection(
    prefs:    SettingsStore,
    provCats: List<LiveCategory>,
    prov:     List<LiveStream>,
    libres:   List<Pair<String, LiveStream>>,
): ChannelGroup16? {
    // Returns null with no section when the filter check on prefs is false or the active profile
    // is a kids profile, and also when no entry survives below.
    if (!AdultContentFilter.isAdultFilterEnabled(prefs) || prefs.getActiveProfile().kids) return null
    val ocultas = prefs.hiddenCategories
    // Streams with a null categoryId are grouped under "", the same key used for categories with a
    // null id in the lookup below.
    val porCat = prov.groupBy { it.categoryId ?: "" }
    val provEntries = provCats
        .filter {
            // Keeps provider categories whose name has an adult keyword and whose uppercased label
            // is not in the hidden set; categories without streams are dropped by the takeIf.
            AdultContentFilter.containsAdultKeyword(it.categoryName) &&
                TextFormat.categoryLabel(it).uppercase() !in ocultas
        }
        .mapNotNull { cat ->
            porCat[cat.categoryId ?: ""]?.takeIf { it.isNotEmpty() }
                ?.let { ChannelEntry4(TextFormat.categoryLabel(cat), null, it) }
        }
    // Free sources are grouped by trimmed name, so "Cine" and "Cine " become one entry whose
    // streams keep their input order.
    val libEntries = libres
        .filter { AdultContentFilter.containsAdultKeyword(it.first) && it.first.trim().uppercase() !in ocultas }
        .groupBy { it.first.trim() }
        .map { (nombre, fuentes) -> ChannelEntry4(nombre, null, fuentes.map { it.second }) }
    // Provider categories come first, then free sources.
    val entradas = provEntries + libEntries
    return if (entradas.isEmpty()) null
    else ChannelGroup16("adu", "Adultos", "🔒", 0xFF3A3A3A.toInt(), 0xFF141414.toInt(), entradas)
}

// ─────────────────────────────────────────────────────────────────────────────
// parseSectionConfig — lee nombres y emojis guardados por el admin
// ─────────────────────────────────────────────────────────────────────────────
fun parseSectionConfig(): SectionConfig {
    // With no remote JSON, returns an empty default SectionConfig, so callers keep their built-in
    // names and emojis.
    val json = ApiRepository.remoteConfigJson() ?: return SectionConfig()
    val secNames  = HashMap<String, String>()
    val secMeta   = HashMap<String, Pair<String?, String?>>()

    // nombres de secciones
    val nombres = json.optJSONObject("sec")
    // Every key of the "sec" object maps to its string value.
    nombres?.keys()?.forEach { k -> secNames[k] = nombres.optString(k) }

    // metadata de secciones (nombre custom + emoji) — campo nombrado "secciones"
    val metas = json.optJSONObject("secciones")
    // A "secciones" value that is not a JSON object is skipped; blank "nombre" or "emoji" become
    // null so callers fall back to their defaults.
    metas?.keys()?.forEach { k ->
        val meta = metas.optJSONObject(k) ?: return@forEach
        val nombre = meta.optString("nombre").takeIf { it.isNotBlank() }
        val emoji  = meta.optString("emoji").takeIf { it.isNotBlank() }
        secMeta[k] = nombre to emoji
    }

    // secMeta is what buildByCategory reads as sectionInfo to override section titles and emojis.
    return SectionConfig(secNames, secMeta)
}

/**
 * Arma el layout completo de la app.
 *
 * Combina categorías del proveedor + fuentes libres + filtro adulto + layout
 * remoto del API + categorías ocultas = lista final de grupos.
 *
 * @param favs           IDs de favoritos
 * @param vistas         Cantidad de vistas por canal
 * @param bloques        Bloques fijos por id de categoría
 */
fun buildLayout(
    prefs:       SettingsStore,
    cfg:         RemoteConfig,
    provCats:    List<LiveCategory>,              // categorías del proveedor IPTV
    prov:        List<LiveStream>,                // streams del proveedor
    libres:      List<Pair<String, LiveStream>>,  // fuentes libres
    favs:        Set<Long>                = emptySet(),
    vistas:      Map<Long, Int>           = emptyMap(),
    bloques:     Map<String, String>      = emptyMap(),
    splitRadio:  Boolean                  = false,
    filterLidom: Boolean                  = false,
    legacyOrder: Boolean                  = false, // solo la sección "Todos"
): List<ChannelGroup16> {
    // The filter state is used as a predicate that returns true for category names to hide; the
    // cast fails at runtime if it is not a (String) -> Boolean.
    @Suppress("UNCHECKED_CAST")
    val adultFilter = AdultContentFilter.getFilterState(prefs) as (String) -> Boolean
    // adultOn gates stream-level adult keyword filtering; adultFilter gates category names.
    val adultOn     = AdultContentFilter.isAdultFilterEnabled(prefs)
    // Used as already uppercase; the remote hidden names below are trimmed and uppercased to
    // match.
    val ocultas     = prefs.hiddenCategories

    // ── Config remota ─────────────────────────────────────────────────────────
    val escCats      = ocultas + (cfg.esconderCategorias ?: emptyList()).map { it.trim().uppercase() }
    // Hidden section names are normalized once here; isHiddenSection normalizes keys and titles
    // the same way before comparing.
    val escSecciones = (cfg.esconderSecciones ?: emptyList()).map { CategoryBuilder.normalizeName(it) }.toSet()

    // ── Separar canales sueltos de los paquetes de fuentes libres ─────────────
    val (libStreams, libPackages) = splitFreeSources(libres) { adultFilter(it) }
    val libRealesVisibles = libPackages.filter {
        // Packages are checked only by name, with an empty key.
        !isHiddenSection(escSecciones, "", it.name) // por nombre de paquete
    }
    // Separator categories (starting with ═) are kept even if hidden, so sub-labels in
    // buildByCategory still appear.
    val provCategorias = provCats.map { it.categoryId to it.categoryName }
        .filter { (_, name) ->
            // Los separadores (═) siempre se conservan
            name.trim().startsWith("═") ||
                (name.trim().uppercase() !in escCats && !adultFilter(name))
        }
    // Only ids of categories that survived the filter; streams in any other category are dropped
    // next.
    val provCatIds = provCategorias.map { it.first }.toSet()

    // Agrupar streams del proveedor por categoría
    val provByCat = HashMap<String, List<LiveStream>>()
    // Adult keyword checks on stream names apply only when the filter is on.
    prov
        .filter { (it.categoryId ?: "") in provCatIds }
        .filter { !adultOn || !AdultContentFilter.containsAdultKeyword(it.name) }
        .groupBy { it.categoryId ?: "" }
        .forEach { (catId, streams) -> provByCat[catId] = streams }

    // Si una fuente libre tiene nombre == categoría del API, sus streams caen
    // en esa misma sección. Si no existe, se crea como sección nueva.
    val nombreToCatId = HashMap<String, String?>()
    // putIfAbsent keeps the first category id when two provider categories share the same
    // uppercased name.
    for ((id, name) in provCategorias) nombreToCatId.putIfAbsent(name.trim().uppercase(), id)
    // Collects virtual categories for free-source names that match no provider category.
    val libEntries = mutableListOf<Pair<String, String>>()  // catId virtual → nombre

    // Free streams are grouped by trimmed name, so spelling must match exactly apart from outer
    // spaces.
    val byLibKey = libStreams.groupBy { it.first.trim() }
    for ((name, fuentes) in byLibKey) {
        val mergedStreams = fuentes.map { it.second }
            .filter { !adultOn || !AdultContentFilter.containsAdultKeyword(it.name) }
        // Skips blank names and groups left empty after adult filtering.
        if (name.isBlank() || mergedStreams.isEmpty()) continue
        // Same hidden and adult checks as for provider categories, so a free source cannot bring
        // back a hidden category.
        if (adultFilter(name)) continue

        // Ocultar si está entre las categorías escondidas
        val nameKey = name.trim().uppercase()
        if (nameKey in escCats) continue

        // Matches ignore case and outer spaces, for example a free "espn" joins a provider "ESPN
        // ".
        val catId = nombreToCatId[name.trim().uppercase()]
        if (catId != null) {
            // Nombre coincide con categoría del API → sembrar en esa sección
            provByCat[catId] = mergedStreams + (provByCat[catId] ?: emptyList())
        } else {
            // Sección nueva → agregar al layout como sección independiente
            val virtualId = "__lib${name}"
            // A free name "Cine" with no provider match becomes the virtual id "__libCine"; byCat
            // must use the same string.
            libEntries += virtualId to name
            provByCat["__lib${name}"] = mergedStreams
        }
    }

    // Virtual categories follow a "__libres" separator, so they come after all provider categories
    // and, in buildByCategory, the separator sets no label.
    var todasCategorias = provCategorias + (
        if (libEntries.isEmpty()) emptyList()
        else listOf("__libres" to "═") + libEntries  // separador de las fuentes libres
    )
    if (filterLidom) {
        // Drops LIDOM categories but keeps separators.
        todasCategorias = todasCategorias.filter { it.second.trim().startsWith("═") || !isLidomName(it.second) }
    }

    // From here every builder reads streams by category id from this one map.
    val byCat   = provByCat

    // Secciones desactivadas por el admin (vivo_secciones=false): todo en "Todos".
    if (prefs.settingsPrefs.getBoolean("vivo_secciones", true) && !legacyOrder) {
        // Si más de la mitad de las categorías solo cae en "otr", se usa "Todos".
        val layoutSplit = if (ShortcutRules.initialized) {
            val catElegible = CategoryBuilder.mapSectionByCategory(todasCategorias)
            var n = 0; var neutras = 0
            for ((cid, catName) in todasCategorias) {
                if (catName.trim().startsWith("═")) continue
                val str = byCat[cid]
                if (str.isNullOrEmpty()) continue
                val asig = ShortcutRules.resolveCategories(
                    cid, catName, if (bloques.containsKey(cid)) bloques[cid] else catElegible[cid], emptyMap<String, String>()
                )
                if ("adu" in asig) continue
                n++
                if (asig == setOf("otr")) neutras++
            }
            (if (n == 0) 0.0 else neutras.toDouble() / n) > 0.5
        } else false
        if (layoutSplit) {
            return listOf(buildTodoSection(todasCategorias, byCat, libRealesVisibles))
        }
        // Past this point ShortcutRules is not initialized, and the older path below is used.
        if (ShortcutRules.initialized) {
            return buildByCategory(todasCategorias, byCat, libRealesVisibles, cfg, escSecciones, favs, vistas, bloques, splitRadio)
        }

        // Admin sections from the config are used unless seccionesComoAntes is true; otherwise
        // CategoryBuilder builds the default sections.
        val secciones: List<ChannelGroup16> = if (cfg.sections.isNotEmpty() && cfg.seccionesComoAntes != true) {
            buildSectionsFromConfig(cfg, todasCategorias, byCat, adultOn)
        } else {
            CategoryBuilder.buildSections(
                todasCategorias,
                byCat,
                favs,
                vistas,
                loadMostViewed(cfg),
                parseSectionConfig(),
                bloques,
                loadPopular(),
            )
        }

        // Paquetes de fuentes libres, cada uno como sección propia
        val fuentes: List<ChannelGroup16> = libRealesVisibles.mapIndexed { idx, fuente ->
            val (c1, c2) = TextFormat.gradientAt(idx, gradients)
            ChannelGroup16(
                key = TextFormat.keyFor(idx, "__pq"), title = fuente.name,
                emoji = fuente.emoji.ifEmpty { "📺" },
                colorStart = c1.toInt(), colorEnd = c2.toInt(),
                entries = fuente.categories.filter { it.second.isNotEmpty() }
                    .map { (nombre, streams) -> ChannelEntry4(nombre, null, streams) },
            )
        }.filter { it.entries.isNotEmpty() }

        // The "top" section is taken out; its entries, without the highlight entries, are later
        // added to the first visible section.
        var ordenadas = secciones.filter { it.key != "top" }
        val topEntries = (secciones.firstOrNull { it.key == "top" }?.entries ?: emptyList())
            .filter { it.name != "🔥  Más vistos" && !it.name.contains("Mis favoritos") }

        // Latino primero; si no hay, la primera sección no adulta
        var latIdx = ordenadas.indexOfFirst {
            it.key == "lat" || CategoryBuilder.normalizeName(it.title).contains("LATIN")
        }
        if (latIdx < 0) latIdx = ordenadas.indexOfFirst { it.key != "adu" }
        if (latIdx >= 0) {
            ordenadas = listOf(ordenadas[latIdx]) + ordenadas.filterIndexed { i, _ -> i != latIdx }
        }
        // Adult sections are set aside and put back last, after the featured entries are added.
        val (adultas, normalesIniciales) = ordenadas.partition { it.key == "adu" }
        var normales = normalesIniciales

        val masVistos   = loadMostViewed(cfg)
        val populares   = loadPopular()
        // With splitRadio, the per-section "Más vistos" lists ignore favorites.
        val favsSeccion = if (splitRadio) emptySet() else favs

        // Radio en su propia sección
        val radioEntries: List<ChannelEntry4> = if (splitRadio) {
            // Radio entries are collected from all normal sections, one per name; the first
            // occurrence wins.
            normales.flatMap { g ->
                g.entries.filter { radioPattern.containsMatchIn(CategoryBuilder.normalizeName(it.name)) }
            }.distinctBy { it.name }
        } else emptyList()
        if (radioEntries.isNotEmpty()) {
            // Radio entries are removed from their sections, and sections left empty are dropped.
            normales = normales.map { g ->
                ChannelGroup16(
                    g.key, g.title, g.emoji, g.colorStart, g.colorEnd,
                    g.entries.filter { !radioPattern.containsMatchIn(CategoryBuilder.normalizeName(it.name)) }
                )
            }.filter { it.entries.isNotEmpty() }
        }
        val radioGroup = ChannelGroup16("radio", "Radio", "📻", 0xFF5D4037.toInt(), 0xFF24160F.toInt(), radioEntries)
        val radio = listOfNotNull(if (radioEntries.isEmpty()) null else radioGroup)

        // Eventos en vivo (EVENTO / LIDOM) en su propia sección
        val eventos: List<ChannelEntry4> = if (!filterLidom) emptyList() else {
            normales.flatMap { g ->
                g.entries.filter {
                    val s = CategoryBuilder.normalizeName(it.name)
                    s.contains("EVENTO") || s.contains("LIDOM")
                }
            }.distinctBy { it.name }.sortedWith(ItemComparator(22))
        }
        if (eventos.isNotEmpty()) {
            // Events are removed from the other sections; "dep" gets back its plain "Deportes"
            // title.
            val sinEventos = normales.map { g ->
                ChannelGroup16(
                    g.key, if (g.key == "dep") "Deportes" else g.title, g.emoji, g.colorStart, g.colorEnd,
                    g.entries.filter {
                        val s = CategoryBuilder.normalizeName(it.name)
                        !(s.contains("EVENTO") || s.contains("LIDOM"))
                    }
                )
            }.filter { it.entries.isNotEmpty() }
            val eventosGroup = ChannelGroup16(
                "eve", "Eventos en vivo", "🏟\uFE0F", 0xFF12A150.toInt(), 0xFF04431F.toInt(), eventos
            )
            val primera = sinEventos.firstOrNull()
            // Los eventos van después de Latino si esa sección encabeza la lista
            val pos = if (primera != null && (primera.key == "lat" ||
                    CategoryBuilder.normalizeName(primera.title).contains("LATIN"))) 1 else 0
            normales = sinEventos.take(pos) + eventosGroup + sinEventos.drop(pos)
        }

        val (ocultasSec, visibles) = (normales + fuentes + radio)
            .partition { isHiddenSection(escSecciones, it.key, it.title) }
        val nombresOcultos = ocultasSec.flatMap { g -> g.entries.map { it.name.trim().uppercase() } }.toSet()

        // "eve" gets no "Más vistos". Others show it only if the section has more than one entry
        // or a featured stream is a favorite or has views; a one-entry section whose featured
        // streams have neither gets none.
        val conMasVistos = visibles.mapIndexed { idx, g ->
            val mas = if (g.key == "eve") emptyList()
            else buildFeatured(g.entries.map { it.streams }, favsSeccion, vistas, masVistos, populares)
            val mostrar = mas.isNotEmpty() && (g.entries.size > 1 ||
                mas.any { it.streamId in favsSeccion || vistas.containsKey(it.streamId) })
            val masEntry = if (mostrar) ChannelEntry4("🔥  Más vistos", null, mas) else null
            ChannelGroup16(
                g.key, g.title, g.emoji, g.colorStart, g.colorEnd,
                listOfNotNull(masEntry) + (if (idx == 0 && latIdx >= 0) topEntries else emptyList()) + g.entries
            )
        }
        var resultado: List<ChannelGroup16> =
            conMasVistos + adultas.filter { !isHiddenSection(escSecciones, it.key, it.title) }

        val todo = if (filterLidom) {
            val lista = ArrayList<ChannelEntry4>()
            val vistos = HashSet<String>()
            // Package sections and adult sections are left out.
            for (g in resultado.filter { !isPseudoSection(it) && it.key != "adu" }) {
                // Solo la primera categoría de cada sección lleva el título de la sección
                var label: String? = g.emoji + "  " + g.title.uppercase()
                for (e in g.entries) {
                    if (e.name == "🔥  Más vistos" || e.name == "⭐  Favoritos") continue
                    // vistos.add deduplicates by entry name across sections, so a category in two
                    // sections appears once, under the first.
                    if (!AdultContentFilter.containsAdultKeyword(e.name) && vistos.add(e.name)) {
                        lista += ChannelEntry4(e.name, label, e.streams)
                        label = null
                    }
                }
            }
            val porId = HashMap<Long, LiveStream>()
            // putIfAbsent keeps the first stream seen per id for favorites lookup.
            for (e in lista) for (s in e.streams) porId.putIfAbsent(s.streamId, s)
            val mas = buildFeatured(lista.map { it.streams }, emptySet(), vistas, masVistos, populares)
            // The "Favoritos" entry is always present, even when empty; "Más vistos" only when
            // non-empty.
            ChannelGroup16(
                "todo", "Todos", "📋", 0xFF37474F.toInt(), 0xFF141B1E.toInt(),
                listOfNotNull(
                    if (mas.isNotEmpty()) ChannelEntry4("🔥  Más vistos", null, mas) else null,
                    ChannelEntry4("⭐  Favoritos", null, resolveFavorites(favs, porId)),
                ) + lista
            )
        } else {
            val lista = todasCategorias
                .filter { it.second.trim().uppercase() !in nombresOcultos }
                .filter { !it.second.trim().startsWith("═") && !AdultContentFilter.containsAdultKeyword(it.second) }
                .mapNotNull { (id, name) ->
                    byCat[id]?.takeIf { it.isNotEmpty() }?.let { ChannelEntry4(name.trim(), null, it) }
                }
            val porId = HashMap<Long, LiveStream>()
            // Streams from finished sections are added too, so favorites from package sections
            // still resolve.
            for (e in lista + resultado.flatMap { it.entries }) for (s in e.streams) porId.putIfAbsent(s.streamId, s)
            val mas = buildFeatured(lista.map { it.streams }, emptySet(), vistas, masVistos, populares)
            ChannelGroup16(
                "todo", "Todos", "📋", 0xFF37474F.toInt(), 0xFF141B1E.toInt(),
                listOfNotNull(
                    if (mas.isEmpty()) null else ChannelEntry4("🔥  Más vistos", null, mas),
                    ChannelEntry4("⭐  Favoritos", null, resolveFavorites(favs, porId)),
                ) + lista
            )
        }
        resultado = listOf(todo) + resultado
        if (splitRadio) {
            // With splitRadio, entry names are decorated as the last step.
            resultado = normalizeSectionNames(resultado)
        }
        return resultado
    }
    // Reached when sections are disabled or legacyOrder is set.
    return listOf(buildTodoSection(todasCategorias, byCat, libRealesVisibles))
}

/** Monta la sección maestra "Todos": todas las categorías con canales, sin
 *  separadores (═), y al final las categorías de los paquetes de fuentes libres. */
fun buildTodoSection(
    todasCategorias: List<Pair<String?, String>>,
    byCat: Map<String, List<LiveStream>>,
    libRealesVisibles: List<ProviderSection>,
): ChannelGroup16 {
    // Provider and virtual categories in list order, skipping separators and categories without
    // streams.
    val entradas = todasCategorias
        .filter { !it.second.trim().startsWith("═") }
        .mapNotNull { (id, name) ->
            byCat[id]?.takeIf { it.isNotEmpty() }?.let { ChannelEntry4(name.trim(), null, it) }
        }
    // Package categories are added after all the others, dropping empty ones.
    val libres = libRealesVisibles.flatMap { fuente ->
        fuente.categories.filter { it.second.isNotEmpty() }
            .map { (nombre, lista) -> ChannelEntry4(nombre, null, lista) }
    }
    // Adult filtering must already be done by the caller; this only builds the group.
    return ChannelGroup16("todo", "Todos", "📺", 0xFF37474F.toInt(), 0xFF141B1E.toInt(), entradas + libres)
}

/** Normaliza los nombres de los canales de cada sección con el formateador de
 *  nombres. Solo toca los canales, no el título del grupo. */
fun normalizeSectionNames(grupos: List<ChannelGroup16>): List<ChannelGroup16> =
    grupos.map { g ->
        ChannelGroup16(
            g.key, g.title, g.emoji, g.colorStart, g.colorEnd,
            g.entries.map { e ->
                val n = ChannelNameFormatter.decorateName(e.name)
                // Reuses the entry only when decorateName returns the same String instance; an
                // equal but distinct string still makes a new entry.
                if (n !== e.name) ChannelEntry4(n, e.label, e.streams) else e
            }
        )
    }

// ─────────────────────────────────────────────────────────────────────────────
// buildSectionsFromConfig — sección usando cats_exactas / palabras_clave del config
// ─────────────────────────────────────────────────────────────────────────────
fun buildSectionsFromConfig(
    config:  RemoteConfig,
    provCategorias: List<Pair<String?, String>>,
    byCat: Map<String, List<LiveStream>>,
    adultOn: Boolean,
): List<ChannelGroup16> {
    // Slots are the trimmed names and streams of non-separator categories that have streams; pools
    // and sinClaim hold indexes into this list.
    val slots = provCategorias
        .filter { !it.second.trim().startsWith("═") }
        .mapNotNull { (id, name) -> byCat[id]?.takeIf { it.isNotEmpty() }?.let { name.trim() to it } }

    // From here config means the list of admin sections, not the RemoteConfig parameter.
    val config = config.sections

    // One pool of slot indexes per admin section, in config order.
    val pools     = Array(config.size) { mutableListOf<Int>() }
    val sinClaim  = mutableListOf<Int>()

    for ((idx, slot) in slots.withIndex()) {
        // An exact name in any section's cats wins over keywords; among several matches, the first
        // section in config order wins.
        val catUp = slot.first.uppercase()
        // 1) cats_exactas tiene prioridad
        val secIdx = config.indexOfFirst { sec ->
            sec.cats.any { it.trim().uppercase() == catUp }
        }.takeIf { it >= 0 }
        // 2) Fallback palabras_clave
            ?: config.indexOfFirst { sec ->
            sec.keywords.any { kw -> kw.isNotBlank() && catUp.contains(kw.uppercase()) }
        }.takeIf { it >= 0 }

        // A category claimed by a hidden section is dropped entirely, not sent to "General".
        if (secIdx != null && config[secIdx].hidden) continue
        // Filtro adulto: considerar el nombre de la sección, no sólo la categoría
        if (secIdx != null && adultOn &&
            AdultContentFilter.containsAdultKeyword(config[secIdx].name)) continue
        // Categories with no match go to "General".
        if (secIdx != null) pools[secIdx].add(idx) else sinClaim.add(idx)
    }

    val grupos = ArrayList<ChannelGroup16>()

    config.forEachIndexed { secIdx, sec ->
        if (pools[secIdx].isEmpty()) return@forEachIndexed
        // Ordenar por orden de cats_exactas
        val order = sec.cats.map { it.trim().uppercase() }
        // Pools are sorted with OrderComparator using the section's exact category names; the pool
        // is filled in provider order before sorting.
        val sorted = pools[secIdx].sortedWith(OrderComparator(order, 2, slots))
        // Colors and the "p" key come from the section's index in the config, so they stay fixed
        // even when earlier sections are empty.
        val (c1, c2) = TextFormat.gradientAt(secIdx, gradients)
        grupos += ChannelGroup16(
            key = TextFormat.keyFor(secIdx, "p"),
            title = sec.name,
            emoji = sec.emoji.ifBlank { "📺" },
            colorStart = c1.toInt(), colorEnd = c2.toInt(),
            entries = sorted.map { idx -> ChannelEntry4(slots[idx].first, null, slots[idx].second) }
        )
    }

    // Sección genérica para lo que quedó sin claim
    if (sinClaim.isNotEmpty()) {
        // "General" always comes after all admin sections.
        grupos += ChannelGroup16(
            key = "gen", title = "General", emoji = "📺",
            colorStart = 0xFF37474F.toInt(), colorEnd = 0xFF141B1E.toInt(),
            entries = sinClaim.map { idx -> ChannelEntry4(slots[idx].first, null, slots[idx].second) }
        )
    }

    // Sections with no categories are left out; the result can be empty.
    return grupos
}

/** Categorías de la liga dominicana (LIDOM). */
fun isLidomName(nombre: String): Boolean = CategoryBuilder.normalizeName(nombre).contains("LIDOM")

/** Secciones armadas a partir de los paquetes de fuentes libres. */
fun isPseudoSection(s: ChannelGroup16): Boolean = s.key.startsWith("__pq")

/**
 * Section keys and titles are normalized the same way as hiddenNames before comparing.
 */
fun isHiddenSection(hiddenNames: Set<String>, sectionName: String, shortName: String): Boolean {
    // An empty hidden set hides nothing.
    if (hiddenNames.isEmpty()) return false
    if (CategoryBuilder.normalizeName(sectionName) in hiddenNames ||
        CategoryBuilder.normalizeName(shortName) in hiddenNames) return true
    // Hiding "DEP" also hides the events section.
    if (sectionName == "eve" && "DEP" in hiddenNames) return true
    return false
}

/** Canales favoritos, resueltos contra el mapa streamId→objeto. */
fun resolveFavorites(favs: Collection<Long>, porId: Map<Long, LiveStream>): ArrayList<LiveStream> =
    favs.mapNotNullTo(ArrayList()) { porId[it] }

/** Mas vistos global curado (orden manual del panel); si no hay, los del config. */
fun loadMostViewed(cfg: RemoteConfig): List<Long> {
    // Non-numeric entries in "mas_vistos" are skipped; the order of the array is kept.
    val curated = ApiRepository.remoteConfigJson()?.optJSONArray("mas_vistos")
        ?.let { o -> ArrayList<Long>().apply { for (i in 0 until o.length()) o.optString(i).toLongOrNull()?.let { add(it) } } }
        .orEmpty()
    // Falls back to cfg.masVistos only when the curated list is empty or missing.
    return curated.ifEmpty { cfg.masVistos }
}

/** "Más vistos" de un conjunto de categorías. */
fun buildFeatured(
    list: List<List<LiveStream>>,
    favs: Collection<Long>,
    vistas: Map<Long, Int>,
    fijos: List<Long>,
    populares: List<Long>,
): List<LiveStream> {
    // When the same stream id appears in several lists, the first stream object wins.
    val porId = HashMap<Long, LiveStream>()
    for (streams in list) {
        for (stream in streams) {
            if (porId[stream.streamId] == null) porId[stream.streamId] = stream
        }
    }
    // Wraps the lists in a placeholder group so CategoryBuilder.buildFeatured can be reused; note
    // favs is passed last there.
    val grupo = ChannelGroup16("x", "", "", 0, 0, list.map { ChannelEntry4("", null, it) })
    return CategoryBuilder.buildFeatured(listOf(grupo), porId, vistas, fijos, populares, favs)
}

/** Populares curados del panel. */
fun loadPopular(): List<Long> =
    ApiRepository.remoteConfigJson()?.optJSONArray("populares")
        ?.let { o -> ArrayList<Long>().apply { for (i in 0 until o.length()) o.optString(i).toLongOrNull()?.let { add(it) } } }
        .orEmpty()

/** true si la lista solo tiene "Más vistos" / "Favoritos" (o está vacía). */
fun isOnlyHighlights(entries: List<ChannelEntry4>): Boolean =
    entries.all { it.name == "🔥  Más vistos" || it.name == "⭐  Favoritos" }

/** Suma una vista al canal, guarda las 150 más usadas y la informa si corresponde. */
suspend fun registerView(context: Context, prefs: SettingsStore, streamId: Long) {
    // Counts are read fresh from preferences on each call, incremented, and written back.
    val vistas = loadViews(context).toMutableMap()
    vistas[streamId] = (vistas[streamId] ?: 0) + 1
    // Only 150 entries survive, ordered by ItemComparator(23); an id that falls off starts again
    // from 1 on its next view.
    val guardado = vistas.entries.sortedWith(ItemComparator(23)).take(150)
        .joinToString(",") { "${it.key}:${it.value}" }
    // apply() writes in the background; the format must match what loadViews parses.
    context.getSharedPreferences("vivo_facil", Context.MODE_PRIVATE).edit().putString("vistas", guardado).apply()
    if (streamId in reportableStreamIds) {
        ApiRepository.reportStream(prefs.deviceCode, streamId)
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// buildByCategory — secciones fijas a partir de la clasificación por categoría
// ─────────────────────────────────────────────────────────────────────────────
fun buildByCategory(
    todasCategorias: List<Pair<String?, String>>,
    byCat: Map<String, List<LiveStream>>,
    libPackages: List<ProviderSection>,
    config: RemoteConfig,
    escSecciones: Set<String>,
    favs: Set<Long>,
    vistas: Map<Long, Int>,
    bloques: Map<String, String>,
    splitRadio: Boolean,
): List<ChannelGroup16> {
    // One list per known shortcut section; getValue below needs every section from
    // resolveCategories to be one of ALL_SHORTCUTS, or it throws.
    val sectionMap = ShortcutRules.ALL_SHORTCUTS.associateWith { ArrayList<ChannelEntry4>() }
    // Ids de categoría de cada sección, en el orden del proveedor
    val rankBySec = ShortcutRules.ALL_SHORTCUTS.associateWith { ArrayList<String?>() }
    val adultEntries = arrayListOf<ChannelEntry4>()
    val radioEntries = arrayListOf<ChannelEntry4>()
    val todosEnriquecidos = arrayListOf<Pair<Set<String>, ChannelEntry4>>() // secciones, canal

    val sectionMap2 = CategoryBuilder.mapSectionByCategory(todasCategorias)
    val region2     = CategoryBuilder.assignRegions(todasCategorias, bloques)

    // Text of the last separator, for example "══ MÉXICO ══" gives "MÉXICO"; a separator of only ═
    // gives null.
    var currentProvLabel: String? = null  // subcategoría del proveedor (════...)
    for ((catId, catName) in todasCategorias) {
        val nameTrim = catName.trim()
        if (nameTrim.startsWith("═")) {
            currentProvLabel = nameTrim.replace("═", "").trim().ifEmpty { null }
            continue
        }
        // Categories without streams are skipped before the label reset, so the label carries over
        // to the next category.
        val streams = byCat[catId]?.takeIf { it.isNotEmpty() } ?: continue
        val reglaBloque = if (bloques.containsKey(catId)) bloques[catId] else sectionMap2[catId]
        val secciones = ShortcutRules.resolveCategories(catId, catName, reglaBloque, region2)
        if ("adu" in secciones) {
            adultEntries += ChannelEntry4(nameTrim, null, streams)
            continue
        }
        val entry   = ChannelEntry4(nameTrim, currentProvLabel, streams)
        todosEnriquecidos += secciones to entry
        val entryPlain = ChannelEntry4(nameTrim, null, streams) // sin label — para secciones grandes
        // Radio a su propia sección solo si se separa (split); si no, a sus secciones
        if (splitRadio && radioPattern.containsMatchIn(CategoryBuilder.normalizeName(nameTrim))) {
            radioEntries += entryPlain
        } else {
            secciones.forEach {
                sectionMap.getValue(it).add(entryPlain)
                // Keeps category ids in step with the entries, so reorderByShortcut can match them
                // by position.
                rankBySec.getValue(it).add(catId)
            }
        }
        // El label del proveedor solo acompaña a la primera categoría tras el separador
        currentProvLabel = null
    }

    val secConfig = parseSectionConfig()
    val preparedSecciones = defaultCategories.mapNotNull { (secId, defaults) ->
        val reordenados = ShortcutRules.reorderByShortcut(secId, rankBySec.getValue(secId), sectionMap.getValue(secId))
        val cfg = secConfig.sectionInfo[secId]
        val nombreLabel = cfg?.first  ?: defaults[0] as String
        val emojiLabel  = cfg?.second ?: defaults[1] as String
        val c1          = defaults[2] as Long
        val c2          = defaults[3] as Long
        ChannelGroup16(secId, nombreLabel, emojiLabel, c1.toInt(), c2.toInt(), reordenados)
            .takeIf { reordenados.isNotEmpty() }
    }

    // Same package sections as in buildLayout.
    val paquetes = libPackages.mapIndexed { idx, fuente ->
        val (c1, c2) = TextFormat.gradientAt(idx, gradients)
        ChannelGroup16(
            key = TextFormat.keyFor(idx, "__pq"), title = fuente.name,
            emoji = fuente.emoji.ifEmpty { "📺" },
            colorStart = c1.toInt(), colorEnd = c2.toInt(),
            entries = fuente.categories.filter { it.second.isNotEmpty() }
                .map { (nombre, streams) -> ChannelEntry4(nombre, null, streams) },
        )
    }.filter { it.entries.isNotEmpty() }

    val radioGroup = ChannelGroup16("radio", "Radio", "📻", 0xFF5D4037.toInt(), 0xFF24160F.toInt(), radioEntries)
    // Order: fixed sections, then packages, then radio.
    val grupos = preparedSecciones + paquetes + listOfNotNull(if (radioEntries.isNotEmpty()) radioGroup else null)

    val (ocultasSec, visibles) = grupos.partition { isHiddenSection(escSecciones, it.key, it.title) }
    val clavesOcultas = ocultasSec.map { it.key }.toSet()
    val masVistos   = loadMostViewed(config)
    val populares   = loadPopular()
    val favsSeccion = if (splitRadio) emptySet() else favs

    val conMasVistos = visibles.map { g ->
        val mas = if (g.key == "eve") emptyList()
        else buildFeatured(g.entries.map { it.streams }, favsSeccion, vistas, masVistos, populares)
        // Same "Más vistos" rule as in buildLayout.
        val mostrar = mas.isNotEmpty() && (g.entries.size > 1 ||
            mas.any { it.streamId in favsSeccion || vistas.containsKey(it.streamId) })
        val masEntry = if (mostrar) ChannelEntry4("🔥  Más vistos", null, mas) else null
        ChannelGroup16(g.key, g.title, g.emoji, g.colorStart, g.colorEnd, listOfNotNull(masEntry) + g.entries)
    }

    val adultoGrupo = ChannelGroup16("adu", "Adultos", "🔒", 0xFF3A3A3A.toInt(), 0xFF141414.toInt(), adultEntries)
    // "Adultos" goes last, unless it is hidden or has no entries.
    val withAdult   = conMasVistos + listOfNotNull(
        if (adultEntries.isNotEmpty() && !isHiddenSection(escSecciones, "adu", "Adultos")) adultoGrupo else null
    )

    // "Todos" deja fuera los canales cuyas secciones están todas ocultas
    val todos = todosEnriquecidos.filter { (secs, entry) ->
        if (splitRadio && radioPattern.containsMatchIn(CategoryBuilder.normalizeName(entry.name))) {
            "radio" !in clavesOcultas
        } else {
            secs.isEmpty() || secs.any { it !in clavesOcultas }
        }
    }.map { it.second }
    val porId = HashMap<Long, LiveStream>()
    for (e in todos) for (s in e.streams) porId.putIfAbsent(s.streamId, s)
    val mas = buildFeatured(todos.map { it.streams }, emptySet(), vistas, masVistos, populares)
    val favoritos = resolveFavorites(favs, porId)
    val masEntry = if (mas.isEmpty()) null else ChannelEntry4("🔥  Más vistos", null, mas)
    // With splitRadio, "Favoritos" is shown even when empty; otherwise only when it has streams.
    val favEntry = if (!splitRadio && favoritos.isEmpty()) null else ChannelEntry4("⭐  Favoritos", null, favoritos)
    val resultado = listOf(
        ChannelGroup16("todo", "Todos", "📋", 0xFF37474F.toInt(), 0xFF141B1E.toInt(), listOfNotNull(masEntry, favEntry) + todos)
    ) + withAdult
    // As in buildLayout, splitRadio decorates entry names last.
    return if (splitRadio) normalizeSectionNames(resultado) else resultado
}

/** Vistas por canal guardadas localmente ("id:cantidad" separados por coma). */
fun loadViews(c: Context): Map<Long, Int> {
    // A missing value gives "", which splits into one empty piece that is then skipped, so the
    // result is an empty map.
    val string = c.getSharedPreferences("vivo_facil", Context.MODE_PRIVATE).getString("vistas", "")
    return (string ?: "").split(",").mapNotNull { s ->
        val partes = s.split(":").takeIf { it.size == 2 } ?: return@mapNotNull null
        val id = partes[0].toLongOrNull() ?: return@mapNotNull null
        val n = partes[1].toIntOrNull() ?: return@mapNotNull null
        id to n
    }.toMap()
}
