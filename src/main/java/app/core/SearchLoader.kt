package app.core

import android.view.View
import com.lantatix.canales.temas.ibopro.BuscadorIboProActivity
import com.ziontv.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads what the IboPro search looks through: the live channels, the movies and the series, each
 * keyed by its name without accents in lower case (the form filterResults gives the query). Then
 * the search is switched on and the current text is filtered. Any failure other than cancellation
 * shows the offline message instead.
 */
internal class SearchLoader(
    private val activity: BuscadorIboProActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            val user = activity.prefs.getUser()
            val pass = activity.prefs.getPass()
            withContext(Dispatchers.IO) {
                activity.liveItems = ApiRepository.getLiveStreams(user, pass)
                    .map { AccentStripper.stripAccents(it.name).lowercase() to it }
                activity.movieItems = ApiRepository.getVodStreams(user, pass).map {
                    AccentStripper.stripAccents(it.name).lowercase() to CatalogItem4(0, it.vodId, it.name, it.poster, it.ratingRaw ?: 0.0,
                        it.addedRaw?.toLongOrNull() ?: it.vodId, it.ext, TitleCleaner3.extractYear(it.name) ?: 0)
                }
                activity.seriesItems = ApiRepository.getSeries(user, pass).map {
                    AccentStripper.stripAccents(it.name).lowercase() to CatalogItem4(1, it.seriesId, it.name, it.cover, it.ratingRaw ?: 0.0,
                        it.lastModifiedRaw?.toLongOrNull() ?: it.seriesId, "", TitleCleaner3.extractYear(it.name) ?: 0)
                }
            }
            activity.loadingBar.visibility = View.GONE
            activity.searchActive = true
            activity.filterResults()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            activity.loadingBar.visibility = View.GONE
            activity.emptyView.setText(R.string.no_connection)
            activity.emptyView.visibility = View.VISIBLE
        }
    }
}
