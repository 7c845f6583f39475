package com.lantatix.canales.model.pro

import com.squareup.moshi.Json

/** Temporada de películas. */
data class TemporadaCine(
    @Json(name = "g") val g: String = "",
    @Json(name = "t") val t: String = "",
    @Json(name = "color") val color: String = "",
    @Json(name = "color2") val color2: String = "",
    @Json(name = "fondo") val fondo: String = "",
    @Json(name = "orden") val orden: String = "nuevas"
)
