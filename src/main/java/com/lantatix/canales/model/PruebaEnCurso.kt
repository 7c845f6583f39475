package com.lantatix.canales.model

import app.core.OT

/**
 * Every field has a default, so a no-argument constructor also exists.
 */
data class PruebaEnCurso(
    @OT(name = "id") val id: String = "",
    @OT(name = "left") val left: Long = 0L
)
