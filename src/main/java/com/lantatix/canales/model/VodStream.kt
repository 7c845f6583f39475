/*
 * Maps one VOD list entry from JSON via Moshi; getters turn the nullable raw fields into display
 * values, using empty text, an mp4 fallback, or nested keys read from the untyped info object.
 */
package com.lantatix.canales.model

import com.squareup.moshi.Json

data class VodStream(
    @Json(name = "name")                 val nameRaw:            String? = null,
    @Json(name = "stream_id") val vodId: Long = 0L,
    @Json(name = "stream_icon")          val poster:             String? = null,
    @Json(name = "category_id")          val categoryId:         String? = null,
    @Json(name = "container_extension")  val containerExtension: String? = null,
    @Json(name = "info")                 val infoRaw:            Any?    = null,
    @Json(name = "rating")               val ratingRaw:          Double? = null,
    @Json(name = "added")                val addedRaw:           String? = null
) {
    inline val name:      String  get() = nameRaw.orEmpty()
    /**
     * Formatting of the raw rating is delegated to ratingBadge.
     */
    inline val ratingText: String? get() = ratingBadge(ratingRaw)
    /**
     * Yields an image only when info decodes as a map whose movie_image is a non-blank string;
     * otherwise null.
     */
    inline val imagen:    String? get() = ((infoRaw as? Map<*,*>)?.get("movie_image") as? String)
                                          ?.takeIf { it.isNotBlank() }
    /**
     * Same lookup as imagen, for the duration key.
     */
    inline val duracion:  String? get() = ((infoRaw as? Map<*,*>)?.get("duration") as? String)
                                          ?.takeIf { it.isNotBlank() }

    /** containerExtension proporcionado por la API; "mp4" solo como último recurso */
    inline val ext:       String  get() = containerExtension?.takeIf { it.isNotBlank() } ?: "mp4"
}
