package com.lantatix.canales.model.pro

import app.core.JsonName

// Carrusel de Explorar; corresponde a la clave "explore" de GenresData.
data class ExploreCarrusel(
    @JsonName("g")
    val g: String = "",
    @JsonName("t")
    val t: String = "",
    @JsonName("v")
    val v: List<String> = emptyList(),
    @JsonName("s")
    val s: List<String> = emptyList(),
)
