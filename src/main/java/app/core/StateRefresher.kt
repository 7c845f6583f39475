package app.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StateRefresher {

    private val model: EventsPanel

    constructor(model: EventsPanel) {
        this.model = model
    }

    /**
     * Reloads the catalogue and replaces the carousel data in one pass. A failure in the load or
     * the mapping leaves the previous state untouched.
     */
    suspend fun run(): Unit {
        run {
            try {
                // 1) Catalogo cargado con la sesion actual.
                val freshCatalog = CatalogRepository3.loadCachedCatalog(model.session)
                // 2) Reconstruccion de categorias en background.
                val newByCategory = withContext(Dispatchers.Default) {
                    mapCategoryItems(freshCatalog)
                }
                // 3) Reemplazar el estado del carrusel por el recien cargado.
                model.itemsByCategory.clear()
                model.itemsByCategory.putAll(newByCategory)
                // Per-category positions and the selected position are reset along with the new
                // lists.
                model.positionsByCategory.clear()
                model.selectedPosition = 0

                // 4) Fuera de Events se reinicia la categoria actual.
                if (!model.showingEvents) {
                    model.currentCategory = ""
                }

                // 5) Un solo render del carrusel.
                model.updateCarouselState()
            } catch (ce: CancellationException) {
                // This clause must stay before the generic Exception clause, which would otherwise
                // swallow cancellation.
                throw ce
            } catch (e: Exception) {
                // Best-effort: los errores se ignoran.
            }
        }
    }
}
