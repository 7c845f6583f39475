package app.core

import com.ziontv.tv.R
import java.util.concurrent.CancellationException

internal suspend fun SearchScreen.debouncedSearch(query: SearchQuery) {
    delayCoroutine(1500L)

    try {
        DetailCache2.instance.loadDetails(prefs, query, context.getString(R.string.at_pelicula), context.getString(R.string.at_serie))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {}
}
