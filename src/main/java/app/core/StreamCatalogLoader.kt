/*
 * Builds the channel catalog from the live streams, live categories and extra tagged entries
 * fetched through ApiRepository, and keeps the result in one shared cache slot. Calls to
 * loadCatalog run one at a time under the mutex, so a caller that waited gets the cached result
 * instead of fetching again. Groups are built in three passes (API categories, tagged names with
 * no API category, then inline sets), and each group is then sorted into the radio or TV list by a
 * keyword match.
 */
package app.core

import java.text.Normalizer
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Cachea por cuenta el catálogo derivado de la API (grupos de TV y de radio, categorías, canales y
// entradas etiquetadas). Se invalida al cambiar de cuenta o el filtro adulto, al forzar la recarga
// o al pasar el TTL (15 min).
internal object StreamCatalogLoader {
    @Volatile var cachedCatalog: CategoryStreams? = null
    private val mutex = Mutex()
    private const val CATALOG_TTL_MS = 15 * 60 * 1000L
    /**
     * The word boundaries stop partial matches, so "RADIOS LATINAS" or "POP FM" count as radio but
     * "CAMARA" does not match AM.
     */
    private val RADIO_KEYWORD_PATTERN = "\\b(RADIOS?|EMISORAS?|FM|AM)\\b".toPattern()

    /**
     * NFD splits an accented letter into its base letter plus combining marks, and the marks are
     * removed, so "Música" becomes "Musica".
     */
    fun stripAccents(s: String): String = Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")

    suspend fun loadCatalog(settings: SettingsStore, forceRefresh: Boolean): CategoryStreams = mutex.withLock {
        val currentAccount = "${settings.user}@${HostCache.host}"
        val adultFiltered = AdultContentFilter.isAdultFilterEnabled(settings)
        val now = System.currentTimeMillis()
        val cached = cachedCatalog
        // The cache is reused only if the account and adult filter are unchanged and less than the
        // TTL has passed since the stored expiration value.
        val valid = cached?.takeIf { !forceRefresh && it.account == currentAccount && it.adult == adultFiltered && (now - it.expiration) < CATALOG_TTL_MS }
        if (valid != null) {
            return@withLock valid
        }

        val streams = ApiRepository.getLiveStreams(settings.user, settings.pass)
        val categories = ApiRepository.getLiveCategories(settings.user, settings.pass)
        val rawTagged = ApiRepository.fetchExtras() ?: ApiRepository.fetchFallbackExtras() ?: emptyList()

        // Hidden names are compared with the trimmed, upper-cased category name, so they only
        // match when stored in that form.
        val dead = settings.hiddenCategories
        
        // Separa las entradas (nombre, canal) de los conjuntos de grupos ya armados.
        val (byTag, inlineSets) = splitFreeSources(rawTagged) { name: String ->
            adultFiltered && AdultContentFilter.containsAdultKeyword(name)
        }
        
        val streamsByCat = streams.groupBy { it.categoryId }
        // Trimmed, upper-cased keys let a tagged name like "news " join the API category "News".
        val byTagUpper = byTag.groupBy { it.first.trim().uppercase() }
        
        val out = mutableListOf<ChannelGroup7>()

        for (cat in categories) {
            val name = cat.categoryName.trim()
            if (adultFiltered && AdultContentFilter.containsAdultKeyword(name)) continue
            val mark = name.uppercase()
            if (mark in dead) continue

            val tagList = byTagUpper[name.uppercase()].orEmpty().map { it.second }
            val tmdbList = streamsByCat[cat.categoryId].orEmpty()
            // Tagged channels come before the category's API streams, and the adult filter is
            // applied to each channel name.
            val stream = (tagList + tmdbList).let { list ->
                if (adultFiltered) list.filter { !AdultContentFilter.containsAdultKeyword(it.name) } else list
            }
            
            if (stream.isNotEmpty()) {
                out.add(ChannelGroup7(name, stream))
            }
        }

        val apiCategoryNamesUpper = categories.map { it.categoryName.trim().uppercase() }.toSet()
        // Tagged names that match any API category are left out here, including categories that
        // were hidden or skipped above. The remaining names are grouped by their trimmed original
        // case.
        val refinedInlineSets = byTag.filter { name ->
            name.first.isNotBlank() && name.first.trim().uppercase() !in apiCategoryNamesUpper
        }.filter { !adultFiltered || !AdultContentFilter.containsAdultKeyword(it.first) }
            .groupBy { it.first.trim() }

        for ((name, list) in refinedInlineSets) {
            out.add(ChannelGroup7(name, list.map { it.second }))
        }
        
        for (inlineSet in inlineSets) {
            for ((name, list) in inlineSet.categories) {
                if (list.isNotEmpty()) {
                    out.add(ChannelGroup7(name, list))
                }
            }
        }

        val radiosList = mutableListOf<ChannelGroup7>()
        val tvList = mutableListOf<ChannelGroup7>()

        // Each group keeps its order from out.
        for (group in out) {
            val nameUpper = stripAccents(group.name).uppercase()
            if (RADIO_KEYWORD_PATTERN.matcher(nameUpper).find()) {
                radiosList.add(group)
            } else {
                tvList.add(group)
            }
        }

        val result = CategoryStreams(
            currentAccount,
            now,
            adultFiltered,
            tvList,
            radiosList,
            categories,
            streams,
            rawTagged
        )
        // The cache is replaced only after every fetch succeeds, so a thrown error leaves the old
        // value in place.
        cachedCatalog = result
        return@withLock result
    }
}
