/*
 * Holds a Moshi-decoded pos, url and two flags; absent keys default to empty text or false.
 */
package com.lantatix.canales.model

import com.squareup.moshi.Json

data class EsquinaTemporada(
    @param:Json(name = "pos") val pos: String = "",
    @param:Json(name = "url") val url: String = "",
    @param:Json(name = "fx") val fx: Boolean = false,
    @param:Json(name = "fy") val fy: Boolean = false,
)
