package com.lantatix.canales

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Lambda that loads the tracks of the genre at the given position and plays them.
 */
class GeneroCargaLambda(
    private val activity: MusicaActivity,
    private val generos: List<MusicGenre>
) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        // Cancels any previous load before starting a new one
        activity.carga?.cancel()
        activity.carga = activity.lifecycleScope.launch {
            activity.aviso("Preparando ${generos[i].nombre}…")
            val pistas = Musica.pistasDe(generos[i].id)
            // A newer tap may have cancelled this load while pistasDe ran, so stale results are
            // dropped.
            if (isActive) {
                // Clears the "Preparando" notice before the failure message or playback.
                activity.aviso(null)
                if (pistas.isEmpty()) activity.aviso(
                    "No pudimos cargar ${generos[i].nombre}."
                ) else activity.reproducirLista(pistas)
            }
        }
    }
}
