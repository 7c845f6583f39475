/*
 * Holds one Moshi-decoded episode; its getters read plot, image and duration from the untyped info
 * map, giving null for blank or non-string values.
 */
package com.lantatix.canales.model

import com.squareup.moshi.Json

data class Episode(
    @param:Json(name = "id") val id: String = "",
    @param:Json(name = "title") val title: String? = null,
    @param:Json(name = "container_extension") val containerExtension: String? = null,
    @param:Json(name = "info") val infoRaw: Any? = null,
    @param:Json(name = "episode_num") val episodeNumRaw: Any? = null,
) {
    /**
     * A blank or absent extension gives "mp4".
     */
    val ext: String get() = containerExtension?.ifBlank { null } ?: "mp4"
    /**
     * Only plot is trimmed, so a whitespace-only plot yields null.
     */
    val trama: String?
        get() = ((infoRaw as? Map<*, *>)?.get("plot") as? String)?.trim()?.ifBlank { null }
    val imagen: String?
        get() = ((infoRaw as? Map<*, *>)?.get("movie_image") as? String)?.ifBlank { null }
    val duracion: String?
        get() = ((infoRaw as? Map<*, *>)?.get("duration") as? String)?.ifBlank { null }
}
