/*
 * Holds one season record decoded from JSON, each property tied to its wire key through the
 * aliased Moshi Json annotation.
 */
package com.lantatix.canales.model

import com.squareup.moshi.Json as JsonField

/**
 * Every property has a default, such as rainS 30 and size 16, so construction needs no arguments.
 */
data class Temporada(
    @JsonField(name = "id")       val id:   String = "",
    @JsonField(name = "corners")  val corners: List<EsquinaTemporada> = emptyList(),
    @JsonField(name = "rain")     val rain: List<String> = emptyList(),
    @JsonField(name = "rain_n")   val rainN:  Int = 0,
    @JsonField(name = "rain_s")   val rainS:  Int = 30,
    @JsonField(name = "size")     val size:   Int = 16,
    @JsonField(name = "fade")     val fade:   Int = 0,
    @JsonField(name = "hello")     val hello: String = "",
    @JsonField(name = "hello_img") val helloImg: String = "",
    @JsonField(name = "left")     val left:   Long = 0L,
)
