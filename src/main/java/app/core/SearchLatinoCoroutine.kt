package app.core

import com.lantatix.canales.temas.latino.BuscadorLatinoActivity
import java.util.concurrent.CancellationException

/**
 * Carga las secciones y el catálogo del buscador; los errores de carga se ignoran.
 */
internal class SearchLatinoCoroutine(private val activity: BuscadorLatinoActivity) {
    suspend operator fun invoke() {
        try {
            SectionBuilder.loadCatalog(activity.navigator)
            LiveCatalogRepository.loadCatalog(activity.navigator, false)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
    }
}
