/*
 * Moshi model that maps the short JSON keys n, c and x onto three fields, each with a default
 * value.
 */
package com.lantatix.canales

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class MusicArtist(
    @Json(name = "n")
    val nombre: String = "",
    @Json(name = "c")
    val cuantas: Int = 0,
    @Json(name = "x")
    val dudoso: Boolean = false,
)
