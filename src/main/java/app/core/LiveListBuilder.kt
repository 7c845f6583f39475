/*
 * Builds and caches live-channel listings. loadCachedData fetches streams, categories and extra
 * pairs into a SyncResult held in cachedData. loadStreamsFor derives a LiveChannelData from that
 * sync and keeps it in currentResult under cacheKey. buildChannelList then picks starred channels
 * for one themed mode, drops duplicates and filtered content, and turns them into catalogue items.
 * A new fetch clears currentResult, which keeps the two caches in step.
 */
package app.core

import android.content.Context
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal object LiveListBuilder {

    /**
     * Serialises loadCachedData, so callers that arrive together wait for one fetch and then share
     * its result.
     */
    val dispatcher = Mutex()
    @Volatile var cachedData:   SyncResult?   = null
    @Volatile var currentResult: LiveChannelData? = null
    @Volatile var cacheKey: String = ""
    @JvmField val sportsRegex = Regex(
        "(?<![0-9A-Z])(?:PPV|PAY ?PER ?VIEW|UFC|BKFC|MMA|WWE|AEW|BOXEO|BOXING|LUCHAS?|LUCHA LIBRE|PELEAS?|FIGHTS?|FIGHTING|CMLL|PBC|PFL)(?![0-9A-Z])"
    )
    val excludedTags = setOf("dep", "eve", "ppv")
    /**
     * Rejects the two fixed section names outright, then defers to the given filter.
     */
    fun acceptsCategory(filter: (String) -> Boolean, item: ChannelEntry4): Boolean =
        item.name != "\uD83D\uDD25  M\u00E1s vistos" && item.name != "\u2B50  Favoritos" && filter(item.name)

    @JvmStatic fun buildChannelList(
        modo: String,
        debug: LiveChannelData
    ): List<CatalogItem3> {
        // A mode without an entry in categoryRegexes yields an empty list.
        val categoryRegex = categoryRegexes[modo] ?: return emptyList()
        val catMap = debug.sync.categories.associate { it.categoryId to it.categoryName }
        // Streams already referenced by the sync's pairs are skipped, so they are not listed
        // twice.
        val existing = debug.sync.pairs.mapTo(HashSet()) { it.second.streamId }
        // LinkedHashMap keeps first-seen order, so the first stream for each key wins and the
        // output follows the stream order.
        val seen = LinkedHashMap<String, LiveStream>()
        for (stream in debug.streams()) {
            val marker = stream.name
            if (!isStarred(stream)) continue
            if (stream.streamId in existing) continue
            val normalizedName = TitleCleaner.stripAccents(marker)
            val normalizedCategory = TitleCleaner.stripAccents(debug.resolveCategoryName(catMap, stream))
            if (!categoryRegex.containsMatchIn(normalizedCategory)) continue
            // Drops foreign-language or subtitled entries. For example, "CANAL (ENG)" matches but
            // "CANAL (ENGLAND" does not, because a word boundary must follow the tag.
            if (languageRegex.containsMatchIn(normalizedName) || languageRegex.containsMatchIn(normalizedCategory)) continue
            if (AdultContentFilter.containsAdultKeyword(marker)
                || AdultContentFilter.containsAdultKeyword(debug.resolveCategoryName(catMap, stream))) continue
            if (modo == "kids" && adultCartoonRegex.containsMatchIn(normalizedName)) continue
            // Channels that differ only in quality tags or punctuation share one key
            val cleaned = normalizedName.stripStar().replace(nonAlnumRegex, " ")
            // For example, "CANAL FHD" and "CANAL-HD" both become "CANAL": punctuation turns into
            // spaces, quality tags are removed, then all spaces are removed.
            val key = cleaned.replace(qualityTagRegex, "").replace(" ", "")
            seen.putIfAbsent(key, stream)
        }
        // At most 40 channels are returned. The display name loses the marker and any trailing
        // quality tag, so a starred "CANAL HD" shows as "CANAL". A name left blank falls back to
        // the trimmed original.
        return seen.values.take(40).map { stream ->
            val name = stream.name.trim().stripStar().replace(trailingQualityRegex, "")
            CatalogItem3(
                2,
                stream.streamId,
                name.ifBlank { stream.name.trim() },
                stream.streamIcon,
                0.0,
                debug.resolveCategoryName(catMap, stream).stripStar(),
                0L,
                "",
                0
            )
        }
    }
    /**
     * Looks the category up by id first. When that fails, it asks AppHelpers2.findStreamValue
     * against categoryNames(), and a null answer becomes an empty string.
     */
    fun LiveChannelData.resolveCategoryName(
        catMap: Map<String, String>,
        stream: LiveStream
    ): String = catMap[stream.categoryId] ?: (AppHelpers2.findStreamValue(stream, categoryNames()) as String?).orEmpty()
    fun isStarred(canal: LiveStream): Boolean =
        canal.name.trim().contains('\u2605')
    fun buildStreamUrl(ch: LiveStream): String =
        ChannelStatusFormatter.formatTitle(ch)

    fun String.stripStar(): String {
        val cleaned = trim().removePrefix("\u2605").trim()
        return cleaned.ifEmpty { this }
    }

    suspend fun loadCachedData(settings: SettingsStore, forceRefresh: Boolean): SyncResult = dispatcher.withLock {
        // The cache key pairs the user name with the current host, so changing either forces a new
        // fetch.
        val key = "${settings.getUser()}@${HostCache.host}"
        val now = System.currentTimeMillis()
        val cached = cachedData
        // The catalogue is reused for 15 minutes per account and host
        if (cached != null && !forceRefresh && cached.key == key && now - cached.timestamp < 900000L) {
            return@withLock cached
        }
        // The three requests run one after another. Extras come from fetchExtras, then from
        // fetchFallbackExtras if that returns null, and otherwise an empty list is used.
        val streams    = ApiRepository.getLiveStreams(settings.getUser(), settings.getPass())
        val categories = ApiRepository.getLiveCategories(settings.getUser(), settings.getPass())
        val pairs = ApiRepository.fetchExtras() ?: ApiRepository.fetchFallbackExtras() ?: emptyList()
        SyncResult(key, now, categories, streams, pairs).also {
            cachedData    = it
            // Clearing the derived result forces loadStreamsFor to rebuild from the new sync.
            currentResult = null
        }
    }

    suspend fun loadStreamsFor(
        context: Context,
        settings: SettingsStore,
        config: RemoteConfig,
        forceRefresh: Boolean
    ): LiveChannelData = loadCachedData(settings, forceRefresh).let { sync ->
        val submission = settings.getFavorites().toSet()
        // The derived data is reused only while the sync time, favourites, adult filter flag and
        // hidden categories all stay the same; a change to any of them alters this key.
        val key = "${sync.timestamp}|${submission.hashCode()}|${AdultContentFilter.isAdultFilterEnabled(settings)}|${settings.getHiddenCategories().hashCode()}"
        val cached = currentResult
        if (cached != null && cacheKey == key && cached.sync === sync) return@let cached
        // Building runs on the IO dispatcher, and both cache fields are set only after it
        // completes.
        withContext(Dispatchers.IO) {
            buildLiveChannelData(settings, config, sync, submission, context)
        }.also { currentResult = it; cacheKey = key }
    }

    /**
     * Lays the sync's channels out into groups; the work is done by the Java
     * [ChannelSectionsLoader] coroutine body, run here in the caller's scope.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun buildLiveChannelData(
        settings: SettingsStore,
        config: RemoteConfig,
        sync: SyncResult,
        favorites: Set<*>,
        context: Context
    ): LiveChannelData = coroutineScope(
        ChannelSectionsLoader(settings, config, sync, favorites, context, null) as suspend CoroutineScope.() -> Any?
    ) as LiveChannelData

    val categoryRegexes = mapOf(
        "kids"   to "INFANTIL|CARICATURA|KIDS|NINO|ANIMAD|ANIMACI|DIBUJO|CARTOON",
        "anime"  to "ANIME|DRAGON ?BALL",
        "docus"  to "DOCU|NAT ?GEO|NATURALEZA|CULTURA|PARANORMAL",
        "novelas" to "NOVELA"
    ).mapValues { Regex(it.value) }
    val languageRegex       = Regex("\\((ING|ENG|INGLES|ENGLISH|SUB|POR|PT|BR)\\b")
    val adultCartoonRegex   = Regex("SOUTH PARK|DARIA|PADRE DE FAMILIA|FAMILY GUY|AMERICAN DAD|BEAVIS|RICK (Y|AND) MORTY|FUTURAMA|CRIPTA")
    val nonAlnumRegex       = Regex("[^A-Z0-9]+")
    val qualityTagRegex     = Regex("\\b(UHD|FHD|HD|SD|4K|HEVC|H265)\\b")
    val trailingQualityRegex = Regex("\\s+(UHD|FHD|HD|SD)\\s*\$")
}
