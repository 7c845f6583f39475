package app.core

import android.widget.Toast
import com.ziontv.tv.R
import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheClearTask2(
    private val activity: HomeScreen2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = clearCacheAndReload()

    /**
     * Limpia la caché de imágenes y del catálogo y recarga la pantalla
     * principal.
     */
    @OptIn(coil.annotation.ExperimentalCoilApi::class)
    suspend fun clearCacheAndReload() {
        // El borrado en disco se hace fuera del hilo principal.
        withContext(Dispatchers.IO) {
            // Deleting files can block, so it runs on IO.
            clearCacheDirectory(activity.activity)
        }
        // Vaciar las cachés en memoria del cargador de imágenes.
        try {
            // Errors are ignored so a failure here doesn't stop the catalog caches from being
            // cleared or the reload.
            val loader = coil.Coil.imageLoader(activity.activity)
            loader.memoryCache?.clear()
            loader.diskCache?.clear()
        } catch (e: Exception) {}

        // Limpiar la caché del catálogo.
        ApiRepository.clearCache()

        // Descartar los datos de categorías guardados.
        CategoryLoader6.cache = null

        // Avisar al usuario y recargar.
        Toast.makeText(
            activity.activity, R.string.ma_cache_limpia,
            Toast.LENGTH_SHORT
        ).show()

        // Runs last so the reload sees every cache already emptied.
        activity.loadHomeData()
    }
}

/** Deletes everything in the app's cache directory (the directory itself stays). */
private fun clearCacheDirectory(context: Context) {
    context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
}
