/*
 * Loads an artist's tracks in genre gid and shows them under a title with the song count.
 */
package com.lantatix.canales

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.mostrarCancionesDelArtista(gid: Int, grupo: MusicArtistGroup?, activity: MusicaActivity, genero: MusicGenre, nombre: String) {
    val pistas = Musica.pistasDeArtista(gid, grupo?.nombres.orEmpty())
    // Drops the result if cancelled or another genre or artist was opened meanwhile; with grupo
    // null, artistaAbierto must also be null.
    if (!isActive || activity.generoAbierto != gid ||
        activity.artistaAbierto != grupo?.key) return@mostrarCancionesDelArtista
    activity.titulo("${genero.nombre}  /  $nombre  \u00b7  ${pistas.size} canciones")
    // An empty list shows a load-failure notice; otherwise the notice is cleared.
    activity.aviso(
        if (pistas.isEmpty()) "No pudimos cargar las canciones de $nombre." else null
    )
    activity.mostrarPistas(pistas, true, true)
}
