package app.core

/**
 * A section header among the match cards (MultiTypeAdapter kind 0): its title and subtitle, whether
 * it is drawn highlighted (thicker gradient divider) and whether it is the first header of the list
 * (smaller top margin).
 */
data class HeaderItem(
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val highlighted: Boolean,
    @JvmField val isFirst: Boolean,
)
