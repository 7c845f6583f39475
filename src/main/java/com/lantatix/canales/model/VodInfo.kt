/*
 * Pairs a movie's info block with its movie_data block, each null by default.
 */
package com.lantatix.canales.model

import com.squareup.moshi.Json as JsonField

data class VodInfo(
    @JsonField(name = "info")       val info: VodInfoDetail? = null,
    @JsonField(name = "movie_data") val data: VodMovieData? = null,
)
