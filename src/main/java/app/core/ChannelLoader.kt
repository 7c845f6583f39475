package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ---------- carga de datos ----------

/**
 * Carga la configuración remota y el catálogo, arma en segundo plano la lista de EVENTOS y la de
 * CANALES y las pasa a sus Filas. Los errores, salvo la cancelación, se ignoran.
 */
suspend fun HomeCarouselScreen.loadChannels() {
    try {
        val cfg = ApiRepository.fetchRemoteConfig()
        val parse = LiveStreamRepository2.loadCatalog(rowsHolder, false)
        // The lists are built on the Default dispatcher to keep that work off the calling thread.
        val (eventos, canales, grupos) = withContext(
            Dispatchers.Default,
            @Suppress("UNCHECKED_CAST")
            (ChannelGroupsBuilder(this, cfg, parse, null) as suspend CoroutineScope.() -> kotlin.Triple<List<Any?>, List<Any?>, Map<Any?, Any?>>)
        )
        // Groups are set before either row is bound.
        groups = grupos
        fEventos.bindItems(eventos)
        fCanales.bindItems(canales)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it still propagates; any other failure leaves both rows
        // untouched.
        throw e
    } catch (_: Exception) {}
}

/** The coroutine body that HomeCarouselScreen.onLoad and reloadData launch: runs [loadChannels]. */
class HomeRefreshJob(
    private val screen: HomeCarouselScreen,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screen.loadChannels()
}
