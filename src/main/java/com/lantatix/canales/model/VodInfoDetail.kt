package com.lantatix.canales.model

import com.squareup.moshi.Json

/**
 * Every field is nullable with a default, so a missing key stays null. backdrop_path and tmdb_id
 * are untyped because their JSON type varies.
 */
data class VodInfoDetail(
    @Json(name = "plot")              val plot:           String? = null,
    @Json(name = "genre")             val genre:          String? = null,
    @Json(name = "releasedate")       val releaseDate:    String? = null,
    @Json(name = "rating")            val rating:         String? = null,
    @Json(name = "duration")          val duration:       String? = null,
    @Json(name = "cast")              val cast:           String? = null,
    @Json(name = "director")          val director:       String? = null,
    @Json(name = "movie_image")       val movieImage:     String? = null,
    @Json(name = "youtube_trailer")   val youtubeTrailer: String? = null,
    /**
     * Puede llegar como String simple o como lista de Strings.
     * Usa [backdrop] para obtener la URL resuelta.
     */
    @Json(name = "backdrop_path")     val backdropRaw:    Any?    = null,
    @Json(name = "tmdb_id")           val tmdbRaw:        Any?    = null
) {
    /** Primera URL http de backdrop_path, o null */
    val backdrop: String? get() = when (backdropRaw) {
        is String -> backdropRaw.takeIf { it.startsWith("http") }
        is List<*> -> backdropRaw.firstOrNull { it is String && it.startsWith("http") } as? String
        else      -> null
    }

    /** tmdb_id limpio sin decimal, p.ej. "155" en vez de "155.0"; null si queda vacío o es "0" */
    val tmdbId: String? get() = tmdbRaw?.toString()?.substringBefore('.')?.takeIf {
        // Only digits before the first dot are kept, so 155.0 becomes "155". A value with no dot
        // is kept whole, and blank or "0" gives null.
        it.isNotBlank() && it != "0"
    }
}
