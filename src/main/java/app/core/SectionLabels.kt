package app.core

/** Titles of the catalog screen's fixed sections. */
class SectionLabels(
    @JvmField val continueWatching: String,
    @JvmField val featured: String,
    @JvmField val recommended: String,
    @JvmField val recent: String,
    @JvmField val ranked: String,
    @JvmField val seriesRanked: String,
    @JvmField val matching: String,
    @JvmField val favoriteMovies: String,
    @JvmField val favoriteSeries: String,
)
