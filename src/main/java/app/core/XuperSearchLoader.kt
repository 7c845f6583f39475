package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.lantatix.canales.temas.xuper.BuscadorXuperActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class XuperSearchLoader(
    private val activity: BuscadorXuperActivity,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = search()

    suspend fun search() {
        // Pausa de 200 ms antes de lanzar la búsqueda.
        kotlinx.coroutines.delay(200)
        // The search runs off the main thread, then its results are shown as not popular.
        @Suppress("UNCHECKED_CAST")
        val found = withContext(Dispatchers.Default, SearchQueryCollector(activity, query, null) as suspend CoroutineScope.() -> List<Any>)
        activity.showResults(found, popular = false)
    }
}
