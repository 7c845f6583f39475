package com.lantatix.canales.model

import core.JsonName

/**
 * Every field has a default, so a no-argument instance can be built.
 */
data class EsquinaTemporada(
    @param:JsonName(name = "pos") val pos: String = "",
    @param:JsonName(name = "url") val url: String = "",
    @param:JsonName(name = "fx") val fx: Boolean = false,
    @param:JsonName(name = "fy") val fy: Boolean = false,
)
