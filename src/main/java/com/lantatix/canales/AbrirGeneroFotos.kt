/*
 * Loads a genre's photos by its id, wrapping any thrown exception in a failed Result.
 */
package com.lantatix.canales

suspend fun abrirGeneroFotos(genre: MusicGenre): Result<Unit> = runCatching {
    Musica.cargarFotosDelGenero(genre.id)
}
