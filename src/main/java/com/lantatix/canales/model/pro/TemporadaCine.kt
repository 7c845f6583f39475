package com.lantatix.canales.model.pro

import app.core.JsonName

/** Temporada de películas. */
data class TemporadaCine(
    @JsonName(name = "g") val g: String = "",
    @JsonName(name = "t") val t: String = "",
    @JsonName(name = "color") val color: String = "",
    @JsonName(name = "color2") val color2: String = "",
    @JsonName(name = "fondo") val fondo: String = "",
    @JsonName(name = "orden") val orden: String = "nuevas"
)
