/*
 * Handles a tap at a position in the genre's artist list: positions past the last group open loose
 * songs, others open that artist.
 */
package com.lantatix.canales

class MostrarArtistasDelGeneroCallback(
    private val grupos: List<MusicArtistGroup>,
    private val activity: MusicaActivity,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        if (p1 >= grupos.size) {
            activity.mostrarCancionesSueltas()
            return
        }
        activity.artistaAbierto = grupos[p1].key
        activity.enfocarAlCargar = true
        activity.mostrarCancionesDelArtista()
    }
}
