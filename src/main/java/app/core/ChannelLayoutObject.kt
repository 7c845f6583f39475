/*
 * Every member forwards straight to a top-level value or function of app.core. So several names
 * reach one implementation: the two gradient fields, the three section lists, the three view-count
 * loaders, buildRows, buildGuide and the masked buildLayout, the three adult-section builders, and
 * the three pseudo-section checks. The two buildLayout overloads differ only in how defaults
 * arrive: as Kotlin default arguments, or as nullable values plus a mask of arguments left at
 * their default.
 */
package app.core

import android.content.Context
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig

/** The functions of ChannelLayout.kt under the names the screens call them by. */
object ChannelLayout {
    /**
     * Both fields are read once, when the object is first used, so they hold the same object.
     */
    @JvmField val gradients = app.core.gradients
    @JvmField val gradients0 = app.core.gradients
    /**
     * All three names hold the same defaultCategories value.
     */
    @JvmField val DEFAULT_SECTIONS = defaultCategories
    @JvmField val PRESET_GROUPS = defaultCategories
    @JvmField val DEFAULT_LIST = defaultCategories

    /**
     * The three loaders return the same loadViews result: stream id to view count.
     */
    @JvmStatic fun loadViewCounts(c: Context): Map<Long, Int> = loadViews(c)
    @JvmStatic fun loadChannelMap(c: Context): Map<Long, Int> = loadViews(c)
    @JvmStatic fun activityMap(c: Context): Map<Long, Int> = loadViews(c)

    /**
     * Suspends while registerView records one view of the stream.
     */
    @JvmStatic suspend fun recordView(c: Context, prefs: SettingsStore, streamId: Long) = registerView(c, prefs, streamId)

    /**
     * A null bloques becomes an empty map before the top-level buildLayout gets it.
     */
    @JvmStatic fun buildLayout(
        prefs: SettingsStore, cfg: RemoteConfig, provCats: List<LiveCategory>, prov: List<LiveStream>,
        libres: List<Pair<String, LiveStream>>, favs: Set<Long> = emptySet(), vistas: Map<Long, Int> = emptyMap(),
        bloques: Map<String, String>? = null, splitRadio: Boolean = false, filterLidom: Boolean = false,
        legacyOrder: Boolean = false,
    ): List<ChannelGroup16> = app.core.buildLayout(
        prefs, cfg, provCats, prov, libres, favs, vistas, bloques ?: emptyMap(), splitRadio, filterLidom, legacyOrder,
    )

    /** For callers that pass every argument plus the mask of those left at their defaults (bit 5 = favs). */
    @JvmStatic fun buildLayout(
        prefs: SettingsStore, cfg: RemoteConfig, provCats: List<LiveCategory>, prov: List<LiveStream>,
        libres: List<Pair<String, LiveStream>>, favs: Set<Long>?, vistas: Map<Long, Int>?,
        bloques: Map<String, String>?, splitRadio: Boolean, filterLidom: Boolean, legacyOrder: Boolean, mask: Int,
    ): List<ChannelGroup16> = app.core.buildLayout(
        prefs, cfg, provCats, prov, libres,
        if (mask and 32 != 0 || favs == null) emptySet() else favs,
        if (mask and 64 != 0 || vistas == null) emptyMap() else vistas,
        if (mask and 128 != 0 || bloques == null) emptyMap() else bloques,
        mask and 256 == 0 && splitRadio, mask and 512 == 0 && filterLidom, mask and 1024 == 0 && legacyOrder,
    )

    /**
     * With mask 96 (32 + 64), favs and vistas are empty whatever is passed. With 256, splitRadio
     * is false. A null collection also falls back to its empty default when its bit is clear.
     */
    @JvmStatic fun buildRows(
        prefs: SettingsStore, cfg: RemoteConfig, provCats: List<LiveCategory>, prov: List<LiveStream>,
        libres: List<Pair<String, LiveStream>>, favs: Set<Long>?, vistas: Map<Long, Int>?,
        bloques: Map<String, String>?, splitRadio: Boolean, filterLidom: Boolean, legacyOrder: Boolean, mask: Int,
    ) = buildLayout(prefs, cfg, provCats, prov, libres, favs, vistas, bloques, splitRadio, filterLidom, legacyOrder, mask)

    /**
     * Identical to buildRows: both forward every argument and the mask to the masked buildLayout.
     */
    @JvmStatic fun buildGuide(
        prefs: SettingsStore, cfg: RemoteConfig, provCats: List<LiveCategory>, prov: List<LiveStream>,
        libres: List<Pair<String, LiveStream>>, favs: Set<Long>?, vistas: Map<Long, Int>?,
        bloques: Map<String, String>?, splitRadio: Boolean, filterLidom: Boolean, legacyOrder: Boolean, mask: Int,
    ) = buildLayout(prefs, cfg, provCats, prov, libres, favs, vistas, bloques, splitRadio, filterLidom, legacyOrder, mask)

    /**
     * Returns null when app.core.buildAdultSection builds no section.
     */
    @JvmStatic fun buildAdultSection(
        prefs: SettingsStore, provCats: List<LiveCategory>, prov: List<LiveStream>, libres: List<Pair<String, LiveStream>>,
    ): ChannelGroup16? = app.core.buildAdultSection(prefs, provCats, prov, libres)

    @JvmStatic fun buildAdultTab(
        prefs: SettingsStore, provCats: List<LiveCategory>, prov: List<LiveStream>, libres: List<Pair<String, LiveStream>>,
    ): ChannelGroup16? = app.core.buildAdultSection(prefs, provCats, prov, libres)

    @JvmStatic fun buildAdultLayoutGroup(
        prefs: SettingsStore, provCats: List<LiveCategory>, prov: List<LiveStream>, libres: List<Pair<String, LiveStream>>,
    ): ChannelGroup16? = app.core.buildAdultSection(prefs, provCats, prov, libres)

    /**
     * A null name is false without calling the top-level check.
     */
    @JvmStatic fun isLidomName(nombre: String?): Boolean = nombre != null && app.core.isLidomName(nombre)
    @JvmStatic fun isPseudoSection(s: ChannelGroup16): Boolean = app.core.isPseudoSection(s)
    @JvmStatic fun isPseudoGroup(s: ChannelGroup16): Boolean = app.core.isPseudoSection(s)
    @JvmStatic fun isPackage(s: ChannelGroup16): Boolean = app.core.isPseudoSection(s)

    @JvmStatic fun resolveFavorites(favs: Collection<Long>, porId: Map<Long, LiveStream>): ArrayList<LiveStream> =
        app.core.resolveFavorites(favs, porId)

    /**
     * The lists, the favourites, the view counts and the fixed and popular ids go to buildFeatured
     * in that order.
     */
    @JvmStatic fun rankStreams(
        list: List<List<LiveStream>>, favs: Collection<Long>, vistas: Map<Long, Int>, fijos: List<Long>, populares: List<Long>,
    ): List<LiveStream> = buildFeatured(list, favs, vistas, fijos, populares)

    /**
     * loadMostViewed depends on the remote config, while loadPopular takes no arguments.
     */
    @JvmStatic fun loadMostViewed(cfg: RemoteConfig): List<Long> = app.core.loadMostViewed(cfg)
    @JvmStatic fun loadPopular(): List<Long> = app.core.loadPopular()
}
