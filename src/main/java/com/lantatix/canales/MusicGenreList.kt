/*
 * Holds a genre total and a genre list, both empty by default.
 */
package com.lantatix.canales

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class MusicGenreList(
    /** Total de géneros. */
    val total: Int = 0,
    val generos: List<MusicGenre> = emptyList(),
)
