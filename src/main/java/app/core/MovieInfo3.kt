package app.core

/** A film's or series' details as MetadataRepository gathers them; a blank background gives no backdrop. */
class MovieInfo3(
    synopsis: String,
    @JvmField val genre: String,
    @JvmField val year: String,
    minutes: Int,
    background: String,
    rating: String,
    @JvmField val director: String,
    actors: String,
) {
    @JvmField val plot = synopsis
    @JvmField val duration = minutes
    @JvmField val backdrop: String? = background.takeIf { it.isNotBlank() }
    @JvmField val ageRating = rating
    @JvmField val cast = actors
}
