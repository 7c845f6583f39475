/*
 * Wraps the list of music videos found under the JSON key "videos".
 */
package com.lantatix.canales

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class MusicVideoList(
    @Json(name = "videos")
    val videos: List<MusicVideo> = emptyList()
)
