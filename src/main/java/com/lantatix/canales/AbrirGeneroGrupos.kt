/*
 * Groups the given artists by delegating directly to Musica.agruparArtistas.
 */
package com.lantatix.canales

suspend fun abrirGeneroGrupos(artistas: List<MusicArtist>): List<MusicArtistGroup> =
    Musica.agruparArtistas(artistas)
