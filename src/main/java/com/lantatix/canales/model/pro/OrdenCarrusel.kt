package com.lantatix.canales.model.pro

import com.squareup.moshi.Json

// Carrusel de la clave "orden" de GenresData.
data class OrdenCarrusel(
    @Json("g")
    val g: String = "",
    @Json("t")
    val t: String = "",
    @Json("tab")
    val tab: String = "gen",
)
