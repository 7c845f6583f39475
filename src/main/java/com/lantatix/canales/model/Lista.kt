/*
 * Holds a Moshi-decoded name, host, user and pass, each defaulting to empty text when absent.
 */
package com.lantatix.canales.model

import com.squareup.moshi.Json

data class Lista(
    @param:Json(name = "name") val name: String = "",
    @param:Json(name = "host") val host: String = "",
    @param:Json(name = "user") val user: String = "",
    @param:Json(name = "pass") val pass: String = "",
)
