package com.lantatix.canales.model.pro

import app.core.JsonName

// Carrusel de la clave "orden" de GenresData.
data class OrdenCarrusel(
    @JsonName("g")
    val g: String = "",
    @JsonName("t")
    val t: String = "",
    @JsonName("tab")
    val tab: String = "gen",
)
