package app.core

import kotlinx.coroutines.CancellationException

/**
 * Lo que se carga en segundo plano tras el arranque: el catálogo de la cuenta (películas, series
 * y sus categorías) queda en la caché de [ApiRepository], así las pantallas de catálogo abren sin
 * esperar al panel. Un fallo se ignora: cada pantalla lo pide de nuevo al abrirse.
 */
object BackgroundTasks {

    suspend fun runAll() {
        val prefs = SettingsStore(VpnManager.app ?: return)
        val user = prefs.getUser(); val pass = prefs.getPass()
        val tasks: List<suspend () -> Unit> = listOf(
            { ApiRepository.getVodCategories(user, pass) }, { ApiRepository.getVodStreams(user, pass) },
            { ApiRepository.getSeriesCategories(user, pass) }, { ApiRepository.getSeries(user, pass) },
        )
        for (task in tasks) {
            try {
                task()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }
}
