@file:JvmName("FreeSources")

package app.core

import com.lantatix.canales.model.LiveStream

/**
 * A package of free sources: its name, its emoji ("" when the name has none) and its categories
 * with their channels, in the order the sources arrived.
 */
class ProviderSection(
    @JvmField val name: String,
    @JvmField val emoji: String,
    @JvmField val categories: List<Pair<String, List<LiveStream>>>,
)

/**
 * Splits the free sources (section, channel) into loose pairs and packages. A source whose section
 * reads "Package|Category" belongs to that package's category; any other source stays a loose
 * pair, in arrival order. A package name may start with its emoji ("📺 Deportes|Fútbol").
 * Packages, categories and channels for which [isHidden] holds are left out of the packages; the
 * loose pairs are returned as received, for the callers to filter.
 */
fun splitFreeSources(
    sources: List<Pair<String, LiveStream>>,
    isHidden: (String) -> Boolean,
): Pair<List<Pair<String, LiveStream>>, List<ProviderSection>> {
    val loose = ArrayList<Pair<String, LiveStream>>()
    val packages = LinkedHashMap<String, LinkedHashMap<String, MutableList<LiveStream>>>()
    for (source in sources) {
        val section = source.first
        val bar = section.indexOf('|')
        if (bar < 0) {
            loose.add(source)
            continue
        }
        val packageName = section.substring(0, bar).trim()
        val category = section.substring(bar + 1).trim()
        if (isHidden(packageName) || isHidden(category) || isHidden(source.second.name)) continue
        packages.getOrPut(packageName) { LinkedHashMap() }.getOrPut(category) { ArrayList() }.add(source.second)
    }
    val sections = packages.map { (packageName, categories) ->
        // A leading run of non-letters before the first space is the package's emoji.
        val space = packageName.indexOf(' ')
        val hasEmoji = space > 0 && !packageName.substring(0, space).any { it.isLetterOrDigit() }
        ProviderSection(
            if (hasEmoji) packageName.substring(space + 1).trim() else packageName,
            if (hasEmoji) packageName.substring(0, space) else "",
            categories.map { (name, channels) -> name to channels },
        )
    }
    return loose to sections
}
