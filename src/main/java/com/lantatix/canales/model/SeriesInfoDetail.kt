package com.lantatix.canales.model

import com.squareup.moshi.Json

data class SeriesInfoDetail(
    @Json(name = "name") val name: String? = null,
    @Json(name = "cover") val cover: String? = null,
    @Json(name = "plot") val plot: String? = null,
    @Json(name = "cast") val cast: String? = null,
    @Json(name = "director") val director: String? = null,
    @Json(name = "genre") val genre: String? = null,
    @Json(name = "releaseDate") val releaseDate: String? = null,
    @Json(name = "rating") val rating: String? = null,
    @Json(name = "backdrop_path") val backdropPath: List<String>? = null,
    @Json(name = "youtube_trailer") val youtubeTrailer: String? = null,
    @Json(name = "tmdb") val tmdbRaw: Any? = null,
) {
    /** First http backdrop, or null. */
    val backdrop: String? get() = backdropPath?.firstOrNull { it.startsWith("http") }

    /** tmdb id without decimals; null when blank or "0". */
    val tmdbId: String? get() = tmdbRaw?.toString()?.substringBefore('.')?.takeIf { it.isNotBlank() && it != "0" }
}
