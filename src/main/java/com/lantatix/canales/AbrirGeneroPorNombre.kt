/*
 * Maps each group name to the artwork of its first matching nombre, else of its own name.
 */
package com.lantatix.canales

suspend fun abrirGeneroPorNombre(grupos: List<MusicArtistGroup>): Map<String, String?> =
    grupos.associateBy({ it.nombre }) { g ->
        g.nombres.firstNotNullOfOrNull { MusicArtwork.deTabla(it) }
            ?: MusicArtwork.deTabla(g.nombre)
    }
