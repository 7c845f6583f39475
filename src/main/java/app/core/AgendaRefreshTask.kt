package app.core

import com.lantatix.canales.temas.original.AgendaPaginaEo
import kotlinx.coroutines.CoroutineScope

/** The periodic reload of the sports agenda page, launched in its lifecycle scope. */
class AgendaRefreshTask(
    private val page: AgendaPaginaEo,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AgendaRefresher(page).refresh()
    }
}
