package app.core

import android.view.View
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

internal class ScreenLoadContinuation(
    private val presenter: HomeLiveSection,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // Category data loads only once, and onContentLoaded(0) runs only on that first load.
            if (presenter.categoryData == null) {
                presenter.categoryData = LiveCatalogRepository
                    .loadCatalog(presenter.dataSource, false) as AccountData
                presenter.onContentLoaded(0)
            }
            // This returns early, but finally still clears loadRequested.
            if (presenter.currentData != null) return
            val data = SectionBuilder.loadCatalog(presenter.dataSource)
            presenter.currentData = data
            // Escaneo global de adultos en background - no bloquea la UI
            val hasGlobalMatch = withContext(Dispatchers.Default, ThresholdCheckContinuation(presenter, data, null) as suspend CoroutineScope.() -> Boolean)
            // Escaneo full por palabra clave en series (solo si no hay categoria de series con nombre adulto)
            val hasKeyMatch = withContext(Dispatchers.Default, SearchCoroutine(presenter, data, null) as suspend CoroutineScope.() -> Boolean)
            // Mostrar u ocultar las pestañas 5 y 6 SOLO si este presenter NO esta en ese filtro
            val tabs = presenter.tabTextViews as ArrayList<View>
            // getOrNull allows fewer than seven tabs. The tab for the active filter is never
            // hidden here.
            if (presenter.selectedTab != 5) tabs.getOrNull(5)?.visibility = if (hasGlobalMatch) View.VISIBLE else View.GONE
            if (presenter.selectedTab != 6) tabs.getOrNull(6)?.visibility = if (hasKeyMatch) View.VISIBLE else View.GONE
            // Notificar carga de las pestanas 2 a 7
            listOf(2, 3, 4, 5, 6, 7)
                .forEach { presenter.onContentLoaded(it) }
        } catch (e: CancellationException) {
            // Cancellation propagates. finally clears loadRequested on every path so a later load
            // can start.
            throw e
        } catch (_: Exception) {
        // Error de carga: se mantienen los datos en pantalla
            presenter.currentData = null
        } finally {
            presenter.loadRequested = false
        }
    }
}
