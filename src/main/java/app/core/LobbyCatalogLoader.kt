package app.core

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

// Descarga el catálogo y aplica la lista de eventos en vivo que se obtiene de él.
    internal fun HomeSection.cargarCatalogo(): suspend CoroutineScope.() -> Unit = {
        // Se espera como mucho 6 s a que termine la preparación previa.
        val worker = launch { prepararCatalogo() }
        withTimeoutOrNull(6000L) { worker.join() }
        try {
            val cat = CatalogData.fetch(endpoint)
            catalogo = cat
            val visibles = withContext(Dispatchers.Default, VisibleItemsFilter(this@cargarCatalogo, ApiRepository.isMusicEnabled(),
                cat.collection, canales, null, null) as suspend CoroutineScope.() -> Any?)
            @Suppress("UNCHECKED_CAST") aplicarCatalogo(visibles as List<SectionSpec>)
            // The live list is computed on Dispatchers.Default, off the caller's dispatcher.
            val enVivos = withContext(Dispatchers.Default) { cat.enVivos() }
            aplicarEnVivos(enVivos)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("LobbyGtv", "no se pudo cargar el cat\u00e1logo", e)
        }
    }
