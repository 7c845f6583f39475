package com.lantatix.canales

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No generated adapter, so Moshi parses by reflection; absent fields keep these defaults.
 */
@JsonClass(generateAdapter = false)
data class MusicGenre(
    /** Id del género. */
    @Json(name = "id") val id: Int = 0,
    /** Nombre del género. */
    @Json(name = "n") val nombre: String = "",
    /** Cuántas canciones tiene este género. */
    @Json(name = "c") val cuantas: Int = 0,
)
