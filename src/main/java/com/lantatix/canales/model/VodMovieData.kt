package com.lantatix.canales.model

import app.core.OT

/**
 * The added value stays untyped, so readers must check its runtime type before use.
 */
data class VodMovieData(
    @OT(name = "added") val added: Any? = null
)
