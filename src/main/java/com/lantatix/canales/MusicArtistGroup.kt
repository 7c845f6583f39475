package com.lantatix.canales

/** Grupo de un artista: [cuantas] elementos y sus [nombres].
 *  [dudoso] marca una agrupación dudosa. */
data class MusicArtistGroup(
    val key: String,
    val nombre: String,
    val cuantas: Int,
    val nombres: List<String>,
    val dudoso: Boolean = false,
)
