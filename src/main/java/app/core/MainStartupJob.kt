package app.core

import com.lantatix.canales.MainActivity

/**
 * Lo último del arranque de la activity principal: guarda la lista de canales cargada, que la
 * búsqueda del canal pedido por nombre y la configuración recargada leen después.
 */
class MainStartupJob(private val activity: MainActivity) {

    fun run() {
        MainActivity.cachedStreams = activity.getOrderedStreams()
    }
}
