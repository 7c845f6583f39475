package app.core

/**
 * Group-name patterns of the live filters, matched against the whole accent-free upper-case name:
 * the kids categories (the same pattern the catalogue filters use) and, before the shortcut rules
 * are loaded, the event categories.
 */
internal object PatternHolder {
    @JvmField val kidsPattern = SectionCategories.MOVIE_PATTERN
    @JvmField val eventsPattern = Regex(".*EVENTO.*")
}
