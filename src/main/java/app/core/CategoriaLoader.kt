package app.core

import com.lantatix.canales.temas.original.CategoriaEo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Corutina que, tras una breve espera, carga la información de un elemento y la muestra.
 */
internal class CategoriaLoader(
    private val activity: CategoriaEo,
    private val source: CatalogItem3
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    /**
     * Espera 350 ms, recupera la información y llama a `showDetail`; los errores se ignoran.
     */
    suspend fun load() {
        try {
            // A cancellation during the 350 ms wait ends the load before any fetch happens.
            MediaUtils.delayCoroutine(350)
            // A result that is not a MovieInfo4, including null, ends silently without showing
            // anything.
            val r = ContentInfoLoader.fetchInfo(activity.prefs, source) as? MovieInfo4 ?: return
            activity.applyInfo(source, r)
        } catch (e: CancellationException) { throw e } catch (_: Exception) {
        }
    }
}
