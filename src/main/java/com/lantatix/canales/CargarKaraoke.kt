/*
 * Loads karaoke tracks, then either shows a retry notice on failure or displays them with the
 * current search term.
 */
package com.lantatix.canales

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.cargarKaraoke(activity: MusicaActivity, forzar: Boolean) {
    val pistas = Musica.cargarKaraoke(forzar)
    // Skips all UI updates if the coroutine was cancelled or the user left tab 3 during the load.
    if (!isActive || activity.pestana != 3) return@cargarKaraoke
    if (pistas == null) {
        activity.aviso("No pudimos cargar los karaokes.\nPulsa Actualizar karaoke para intentarlo de nuevo.")
        activity.b.actualizarKaraoke.visibility = View.VISIBLE
        return@cargarKaraoke
    }
    // Terms under two characters become an empty string.
    val termino = activity.b.campoBusqueda.text.toString().takeIf { it.length >= 2 }
    activity.mostrarKaraoke(termino.orEmpty())
}
