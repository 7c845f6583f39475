package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun docsSyncCoroutine(screen: VodHomeScreen) {
    try {
        val cat = CatalogLoader8.instance.loadCatalog(screen.dataRepository)
        screen.refreshPending = true
        val hayDocs = CatalogLoader8.instance.hasDocumentaries(cat)
        // The preference is written only when the flag actually changes.
        if (hayDocs != screen.docsEnabled) {
            screen.docsEnabled = hayDocs
            screen.prefs.edit().putBoolean("docs", hayDocs).apply()
        }
        screen.buildNav()
        screen.loadHeroes(cat.pelis.castItems())
    } catch (e: Exception) {
        // la cancelación se propaga; el resto de errores se ignoran
        if (e is kotlinx.coroutines.CancellationException) throw e
    } finally {
        // Cleared on success, error and cancellation alike.
        screen.loadRunning = false
    }
}

/** Coroutine body launched by [VodHomeScreen.reloadHeroes]; runs [docsSyncCoroutine]. */
class DocsSyncCoroutine(
    private val screen: VodHomeScreen,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = docsSyncCoroutine(screen)
}

/** The snapshot's lists are untyped; the screen's parameter type fixes the element type. */
@Suppress("UNCHECKED_CAST")
private fun <T> List<*>.castItems(): List<T> = this as List<T>
