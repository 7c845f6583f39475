package com.lantatix.canales.model.pro

import com.squareup.moshi.Json

// Carrusel de Explorar; corresponde a la clave "explore" de GenresData.
data class ExploreCarrusel(
    @Json(name = "g")
    val g: String = "",
    @Json(name = "t")
    val t: String = "",
    @Json(name = "v")
    val v: List<String> = emptyList(),
    @Json(name = "s")
    val s: List<String> = emptyList(),
)
