package com.lantatix.canales

/** Una pista del catálogo de música; [ruta] es su camino en el servidor y la identifica. */
data class MusicTrack(
    val id: Int = 0,
    val titulo: String = "",
    val artista: String = "",
    val genero: Int = 0,
    val ruta: String = "",
    val bytes: Long = 0,
) {
    /** El artista, o el título cuando la pista no tiene artista. */
    val artistaOTitulo: String get() = artista.ifBlank { titulo }
}
