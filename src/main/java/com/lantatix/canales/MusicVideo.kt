/*
 * Maps a JSON record with short keys to a music video, and builds its playback address from the
 * cached host on every read of url.
 */
package com.lantatix.canales

import app.core.HostCache
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class MusicVideo(
    @Json(name = "t") val titulo: String = "",
    @Json(name = "a") val artista: String = "",
    @Json(name = "u") val ruta: String = "",
    @Json(name = "img") val portada: String = "",
    @Json(name = "g") val categoria: String = "",
    @Json(name = "k") val karaoke: Boolean = false
) {
    val url: String get() {
        val dominio = HostCache.host
        val rutaLimpia = ruta.split("/")
            .joinToString("/") { parte -> parte.replace(" ", "+") }
        return "http://$dominio/video/$rutaLimpia"
    }
}
