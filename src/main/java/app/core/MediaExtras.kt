package app.core

/** TMDb details of a film or series; MediaExtras() is the empty result. */
data class MediaExtras(
    @JvmField val logoPath: String = "",
    @JvmField val background: String = "",
    @JvmField val actors: List<ActorItem> = emptyList(),
    @JvmField val genres: List<String> = emptyList(),
    @JvmField val rating: Double = 0.0,
    @JvmField val releaseYear: String = "",
    @JvmField val runtime: Int = 0,
    @JvmField val synopsis: String = "",
    @JvmField val ageRating: String = "",
    @JvmField val seasons: Int = 0,
)
