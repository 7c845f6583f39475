/*
 * Acts on a chosen playlist option index. Indexes 0 and 1 play the list, and 1 plays it shuffled.
 * Index 2 asks for a new name and passes it to RenombrarListaLambda, and 3 confirms deletion. Any
 * other index does nothing.
 */
package com.lantatix.canales

import androidx.appcompat.app.AlertDialog
import app.core.AppUiUtils

/**
 * Lambda that handles the option chosen for a playlist: play, shuffle, rename or delete.
 */
class OpcionesListaLambda(
    private val playlist: MusicLibrary.Playlist,
    private val activity: MusicaActivity,
    private val id: String
) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        when (i) {
            0, 1 -> {
                if (playlist.tracks.isEmpty()) activity.mensaje("Añade canciones desde el botón ⋯ de cada canción")
                else {
                    // Shuffle is set before the tracks are queued, so index 0 turns it off and 1
                    // turns it on.
                    activity.cola.setShuffle(i == 1)
                    activity.reproducirLista(playlist.tracks)
                }
            }

            2 -> activity.pedirNombre("Cambiar nombre", playlist.name, RenombrarListaLambda(activity, id))
            3 -> AppUiUtils.showDialogSafely(
                AlertDialog.Builder(activity)
                    .setTitle("¿Eliminar «${playlist.name}»?")
                    .setMessage("Las canciones seguirán en el catálogo.")
                    .setPositiveButton("Eliminar") { _, _ ->
                        activity.biblioteca.delete(id)
                        // The open-playlist reference is cleared because that list no longer
                        // exists.
                        activity.listaAbierta = null; activity.refrescarBiblioteca()
                    }
                    .setNegativeButton("Cancelar", null)
                    .create()
            )
        }
    }
}
