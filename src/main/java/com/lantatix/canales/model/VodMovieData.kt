/*
 * Holds a Moshi-mapped "added" value of any JSON type, left untyped.
 */
package com.lantatix.canales.model

import com.squareup.moshi.Json

data class VodMovieData(
    @Json(name = "added") val added: Any? = null
)
