/*
 * Builds the grouped channel feed in two cached stages, run in order by `fetchIfEnabled`. First it
 * reads the remote config and returns early when it is disabled. `loadCatalog` then yields a
 * provider snapshot, reused for 15 minutes while account and distribution settings match.
 * `storeCatalog` builds a `ChannelRequest` from it on the IO dispatcher and memoises it against
 * the full list of inputs. `findCachedFeed`, `flattenGroups`, `toGroups` and `cleanTitle` read
 * that built feed and turn its sections into display categories.
 */
package app.core

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object VodCatalog {
    private val loadMutex = Mutex()
    /**
     * Separate from `loadMutex`; `fetchIfEnabled` releases one before taking the other, so the
     * locks are never nested.
     */
    private val storeMutex = Mutex()

    @Volatile private var cachedSnapshot: ProviderConfig? = null
    @Volatile private var cachedFeed: ChannelRequest? = null
    /** The inputs [cachedFeed] was built from. */
    @Volatile private var cachedFeedKey: List<Any?>? = null

    /**
     * The remote config is fetched on every call, before any cache check.
     */
    suspend fun fetchIfEnabled(config: SettingsStore) {
        val remoteConfig = ApiRepository.fetchRemoteConfig()
        if (!remoteConfig.enabled) return
        storeCatalog(config, remoteConfig, loadCatalog(config, false))
    }

    /**
     * Matches on account only and returns null until `storeCatalog` has stored a feed.
     */
    fun findCachedFeed(config: SettingsStore): ChannelRequest? =
        cachedFeed
            ?.takeIf { it.account == "${config.user}@${HostCache.host}" }

    suspend fun loadCatalog(config: SettingsStore, bypass: Boolean): ProviderConfig =
        loadMutex.withLock {
            val accountName = "${config.user}@${HostCache.host}"
            val now = System.currentTimeMillis()
            val orderKey = ApiRepository.distributionOrder

            // The snapshot is reused for 15 minutes unless account or distribution settings change.
            cachedSnapshot
                ?.takeUnless { bypass }
                ?.takeIf {
                    it.accountName == accountName &&
                        it.order == orderKey &&
                        it.position == ApiRepository.distributionPrefix &&
                        it.version + 15 * 60_000L > now
                }
                ?: ProviderConfig(
                    accountName,
                    now,
                    orderKey,
                    ApiRepository.getLiveCategories(config.user, config.pass),
                    ApiRepository.getLiveStreams(config.user, config.pass),
                    ApiRepository.fetchExtras() ?: ApiRepository.fetchFallbackExtras() ?: emptyList<Any>(),
                    ApiRepository.distributionPrefix,
                ).also { cachedSnapshot = it }
        }

    suspend fun storeCatalog(
        config: SettingsStore,
        remoteConfig: RemoteConfig,
        json: ProviderConfig,
    ): ChannelRequest =
        storeMutex.withLock {
            // Every input that affects the built feed; the cached feed is reused only when they all match.
            val request =
                listOf(
                    json.accountName,
                    json.providerCategories,
                    json.channels,
                    json.favorites,
                    remoteConfig,
                    json.position,
                    config.isAdultBlocked,
                    config.activeProfile.id,
                    config.hiddenCategories,
                    config.favorites,
                )

            // The key is compared with list equality, element by element, so the feed is reused
            // only when every input is equal. Feed and key are written together after a build.
            cachedFeed
                ?.takeIf { cachedFeedKey == request }
                ?: withContext(Dispatchers.IO) {
                    // The build runs on the IO dispatcher while `storeMutex` is still held, so a
                    // concurrent store waits for it.
                    buildChannelRequest(config, remoteConfig, json, request)
                }
                    .also { cachedFeed = it; cachedFeedKey = request }
        }

    /** Builds the feed from the snapshot: the groups of [buildLayout] with the stored favourites (the "todo" section first, which [flattenGroups] reads), the locked adult section and each stream's first position. */
    @Suppress("UNCHECKED_CAST")
    private fun buildChannelRequest(
        config: SettingsStore,
        remoteConfig: RemoteConfig,
        json: ProviderConfig,
        request: List<Any?>,
    ): ChannelRequest {
        val streams = json.channels as List<LiveStream>
        val cats = json.providerCategories as List<LiveCategory>
        val libres = (json.favorites ?: emptyList<Any>()) as List<Pair<String, LiveStream>>
        val groups = buildLayout(config, remoteConfig, cats, streams, libres, config.favorites, splitRadio = true)
        val positions = HashMap<Long, Int>()
        // `putIfAbsent` keeps the first index: a `streamId` at positions 2 and 5 maps to 2.
        streams.forEachIndexed { i, s -> positions.putIfAbsent(s.streamId, i) }
        return ChannelRequest(streams, remoteConfig, json.accountName, json.position, groups, buildAdultSection(config, cats, streams, libres), positions, groups.size)
    }

    fun toGroups(c: ChannelGroup16): List<CategoryData> =
        c.entries.filter { it.streams.isNotEmpty() && it.name != "\ud83d\udd25  M\u00e1s vistos" && it.name != "\u2b50  Favoritos" }.map {
            CategoryData(
                id = "${c.key}/${it.name}",
                name = cleanTitle(it.name),
                items = it.streams,
            )
        }

    @JvmStatic fun flattenGroups(import: ChannelRequest): ArrayList<CategoryData> =
        ArrayList<CategoryData>().apply {
            for (r in (import.categories as List<ChannelGroup16>).filter { it.key == "todo" || isPseudoSection(it) }) {
                addAll(toGroups(r))
            }
        }

    // Drops a leading symbol-only prefix (such as an emoji) that is separated from the title by two spaces.
    @JvmStatic fun cleanTitle(raw: String): String {
        // "##  News" splits at 2, and its prefix "##" has no letter or digit, so it yields "News".
        // "A1  News" keeps the whole trimmed text. A leading double space gives 0 and is only
        // trimmed.
        val split = raw.indexOf("  ")
        return if (split > 0) {
            val prefix = raw.substring(0, split)
            val isPrefixEmoji = prefix.withIndex().all { (_, ch) -> !ch.isLetterOrDigit() }
            if (isPrefixEmoji) raw.substring(split).trim() else raw.trim()
        } else {
            raw.trim()
        }
    }
}
