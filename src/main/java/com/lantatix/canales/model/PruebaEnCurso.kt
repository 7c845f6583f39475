/*
 * Holds the Moshi JSON keys id and left; both properties have defaults, so the class can be built
 * without arguments.
 */
package com.lantatix.canales.model

import com.squareup.moshi.Json

data class PruebaEnCurso(
    @Json(name = "id") val id: String = "",
    @Json(name = "left") val left: Long = 0L
)
