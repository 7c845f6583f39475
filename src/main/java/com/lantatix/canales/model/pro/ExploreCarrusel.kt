package com.lantatix.canales.model.pro

import com.squareup.moshi.Json

// Carrusel de Explorar; corresponde a la clave "explore" de GenresData.
data class ExploreCarrusel(
    @Json("g")
    val g: String = "",
    @Json("t")
    val t: String = "",
    @Json("v")
    val v: List<String> = emptyList(),
    @Json("s")
    val s: List<String> = emptyList(),
)
