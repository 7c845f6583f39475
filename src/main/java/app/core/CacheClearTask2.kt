package app.core

import android.widget.Toast
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheClearTask2(private val activity: HomeScreen2) {

    /**
     * Limpia la caché de imágenes y del catálogo y recarga la pantalla
     * principal.
     */
    suspend fun clearCacheAndReload() {
        // El borrado en disco se hace fuera del hilo principal.
        withContext(Dispatchers.IO) {
            // Deleting files can block, so it runs on IO.
            clearCacheDirectory(activity)
        }
        // Vaciar las cachés en memoria del cargador de imágenes.
        try {
            // Errors are ignored so a failure here doesn't stop the catalog caches from being
            // cleared or the reload.
            coil.Coil.imageLoader(activity.homeActivity).cachedProviders.value?.let {
                it.first.clear(); it.second.clear()
            }
        } catch (e: Exception) {}

        // Limpiar la caché del catálogo.
        ApiRepository.clearCache()

        // Descartar los datos de categorías guardados.
        CategoryLoader6.cache = null

        // Avisar al usuario y recargar.
        Toast.makeText(
            activity.homeActivity, R.string.ma_cache_limpia,
            Toast.LENGTH_SHORT
        ).show()

        // Runs last so the reload sees every cache already emptied.
        activity.loadHomeData()
    }
}
