package com.lantatix.canales.model.pro

import com.squareup.moshi.Json

// Carrusel de la clave "orden" de GenresData.
data class OrdenCarrusel(
    @Json(name = "g")
    val g: String = "",
    @Json(name = "t")
    val t: String = "",
    @Json(name = "tab")
    val tab: String = "gen",
)
