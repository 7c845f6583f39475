package app.core

/** A film's or series' details for the hero card: server info completed with the TMDB lookup. */
data class ContentDetails(
    @JvmField val imageUrl: String,
    @JvmField val logoUrl: String,
    @JvmField val overview: String,
    @JvmField val year: String,
    @JvmField val rating: Double,
    @JvmField val genre: String,
    @JvmField val runtimeMinutes: Int,
    @JvmField val ageRating: String = "",
    @JvmField val seasonCount: Int = 0,
)
