package com.lantatix.canales.model

import core.JsonName

/**
 * All fields default to empty strings, so a partial entry still constructs.
 */
data class Lista(
    @param:JsonName(name = "name") val name: String = "",
    @param:JsonName(name = "host") val host: String = "",
    @param:JsonName(name = "user") val user: String = "",
    @param:JsonName(name = "pass") val pass: String = "",
)
