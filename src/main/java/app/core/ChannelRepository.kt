/*
 * Builds and caches the grouped live channel list for an account by merging provider categories,
 * their streams and separately fetched extra sections. loadCachedCategories holds a mutex for the
 * whole fetch, so concurrent callers run one at a time. It keeps one result per mode (adult or
 * normal) in volatile fields, which later calls reuse while the account and filter setting still
 * match. filterByGroup and buildChannelList then work on that AccountChannels2 result.
 * categoriesNotified is shared state that is set once extras have been obtained.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object ChannelRepository {

    @Volatile var cachedChannels: AccountChannels2? = null
    @Volatile var cachedAdultChannels: AccountChannels2? = null
    /**
     * Locked before the try, so the finally block only unlocks a mutex this call actually
     * acquired; a waiting caller then finds the cache already filled.
     */
    private val dispatcher = Mutex()
    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope; the only launch is
     * clearCachedSession.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile var categoriesNotified = false

    suspend fun loadCategories(settings: SettingsStore, adult: Boolean = false): AccountChannels2 {
        return loadCachedCategories(settings, adult = adult)
    }

    /**
     * "kids" and "eventos" match the diacritic-stripped uppercase name against patterns, and
     * "eventos" prefers ShortcutRules once it is initialized; any other key returns every group
     * unchanged.
     */
    fun filterByGroup(account: AccountChannels2, grupo: String): List<ChannelGroup11> {
        return when (grupo) {
            "kids" -> account.groups.filter { group -> PatternHolder.kidsPattern.matches(stripDiacritics(group.name).uppercase()) }
            "adultos" -> account.groups.filter { group -> AdultContentFilter.containsAdultKeyword(group.name) }
            "eventos" -> account.groups.filter { group -> if (ShortcutRules.initialized) ShortcutRules.isEvent(group.name) else PatternHolder.eventsPattern.matches(stripDiacritics(group.name).uppercase()) }
            else -> account.groups
        }
    }

    fun buildChannelList(
        prefs: SettingsStore, cfg: RemoteConfig,
        account: AccountChannels2,
        selectedFavs: Set<Long>,
        favIcons: Map<Long, Int>
    ): ArrayList<ChannelGroup16> {
        // Drops the "adu" entry and any layout entry whose sub-entries all have empty stream
        // lists.
        return ArrayList(ChannelLayout.buildLayout(
            prefs, cfg,
            account.providerCategories, account.channels, account.extraGroups,
            selectedFavs, favIcons
        ).filter { it.key != "adu" && it.entries.any { s -> s.streams.isNotEmpty() } })
    }

    /**
     * Provider categories are checked first, so extras are only fetched when none of them matches;
     * null extras count as no match.
     */
    suspend fun hasVisibleCategories(settings: SettingsStore): Boolean {
        val unfiltered = ApiRepository.getLiveCategories(settings.user, settings.pass)
        if (unfiltered.any { AdultContentFilter.containsAdultKeyword(it.categoryName) }) return true
        val adminSections = ApiRepository.fetchExtras() ?: emptyList()
        return adminSections.any { AdultContentFilter.containsAdultKeyword(it.first) }
    }

    suspend fun loadCachedCategories(
        settings: SettingsStore,
        forceRefresh: Boolean = false,
        adult: Boolean
    ): AccountChannels2 {
        dispatcher.lock()
        try {
            val u = settings.user
            val p = settings.pass
            // The cache key includes the host, so the same user on another server misses the
            // cache.
            val acct = "$u@${HostCache.host}"
            // In adult mode this is always false, so nothing is removed; when true, names and
            // items with adult keywords are skipped below.
            val showAll = if (adult) false else AdultContentFilter.isAdultFilterEnabled(settings)
            val now = System.currentTimeMillis()

            // a cached result is reused for 15 minutes
            val cache = if (adult) cachedAdultChannels else cachedChannels
            cache?.let { c ->
                if (!forceRefresh && c.account == acct && c.showAll == showAll && now - c.timestamp < 900_000L)
                    return c
            }

            val streams = ApiRepository.getLiveStreams(u, p)
            val categories = ApiRepository.getLiveCategories(u, p)

            var adminSections = ApiRepository.fetchExtras()
            // Only the first successful primary fetch triggers the background clearCachedSession;
            // the fallback sets the flag without launching it.
            if (adminSections != null && !categoriesNotified) {
                categoriesNotified = true
                scope.launch { clearCachedSession() }
            }
            if (adminSections == null) {
                adminSections = ApiRepository.fetchFallbackExtras()
                if (adminSections != null) categoriesNotified = true
                if (adminSections == null) adminSections = emptyList()
            }

            val hiddenCategories = settings.hiddenCategories

            val (primitiveSections, complexSections) = splitFreeSources(adminSections) { showAll && AdultContentFilter.containsAdultKeyword(it) }

            val streamByCat = streams.groupBy { it.categoryId }

            // Keys are trimmed and uppercased, so a section named " news" joins the provider
            // category "News".
            val tkSet = primitiveSections.groupBy({ it.first.trim().uppercase() }, { it })

            val allGroups = mutableListOf<ChannelGroup11>()
            for (cat in categories) {
                val realName = cat.categoryName.trim()
                if (showAll && AdultContentFilter.containsAdultKeyword(realName)) continue
                // Stored hidden names must be uppercase to match.
                if (realName.uppercase() in hiddenCategories) continue
                val sectionItems = tkSet[realName.uppercase()]?.map { it.second } ?: emptyList()
                val catItems = streamByCat[cat.categoryId] ?: emptyList()
                // Section items come before the category's own streams.
                val mergedItems = sectionItems + catItems
                val filteredItems = if (showAll) mergedItems.filter { !AdultContentFilter.containsAdultKeyword(it.name) } else mergedItems
                if (filteredItems.isNotEmpty()) {
                    allGroups.add(ChannelGroup11(realName, filteredItems))
                }
            }

            val apiCatNamesSet = categories.map { it.categoryName.trim().uppercase() }.toSet()
            // Sections matching no provider category become their own groups; blank names are
            // dropped.
            val standaloneSections = primitiveSections
                .filter { !it.first.isBlank() && it.first.trim().uppercase() !in apiCatNamesSet }
            val visibleSections = standaloneSections
                .filter { !(showAll && AdultContentFilter.containsAdultKeyword(it.first)) }
            // Grouping trims but keeps case, so "Deportes" and "DEPORTES" give two separate
            // groups.
            for ((secName, secEntries) in visibleSections.groupBy { it.first.trim() }) {
                val items = secEntries.map { it.second }
                allGroups.add(ChannelGroup11(secName, items))
            }

            // These groups come last and are not checked against hidden categories or adult
            // keywords here.
            for (extra in complexSections) {
                for ((name, items) in extra.categories) {
                    if (items.isNotEmpty()) allGroups.add(ChannelGroup11(name, items))
                }
            }

            // Keeps the raw categories, streams and sections so buildChannelList can lay them out
            // again without refetching.
            val result = AccountChannels2(acct, now, showAll, allGroups, categories, streams, adminSections)
            if (adult) cachedAdultChannels = result else cachedChannels = result
            return result
        } finally {
            dispatcher.unlock()
        }
    }
}
