/*
 * Searches songs for q and lists the results, checking after each suspending call that the
 * coroutine is active and tab 0 is still searching.
 */
package com.lantatix.canales

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.filtrar(q: String, activity: MusicaActivity) {
    val resultados = Musica.buscar(q)
    if (!isActive || activity.pestana != 0 || !activity.buscando) return@filtrar
    activity.titulo("Buscando \u00ab$q\u00bb  \u00b7  ${resultados.size} canciones")
    if (resultados.isEmpty()) {
        // Clearing the adapter removes stale results before showing the empty notice.
        activity.b.lista.adapter = null
        activity.aviso("Ninguna canci\u00f3n con \u00ab$q\u00bb.")
        return@filtrar
    }
    activity.aviso(null)
    // Artist photos load before the list is shown, so the check is repeated.
    Musica.cargarFotosDe(resultados.map { it.artista })
    if (!isActive || activity.pestana != 0 || !activity.buscando) return@filtrar
    activity.mostrarPistas(resultados, false, true)
}
