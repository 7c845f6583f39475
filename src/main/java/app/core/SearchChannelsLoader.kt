/*
 * Loads the stream list for the live search screen. It fetches the account's streams on the IO
 * dispatcher, then appends extra channels from configured sections. The combined list is filtered
 * by the activity before the prompt text and the current filter are refreshed. Any failure other
 * than cancellation is logged and replaces the prompt with the no-connection message.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.util.Log
import android.widget.TextView
import kotlin.coroutines.cancellation.CancellationException
import com.lantatix.canales.SearchLiveActivity
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchChannelsLoader(
    private val activity: SearchLiveActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        try {
            activity.streams = withContext(Dispatchers.IO) {
                ApiRepository.getLiveStreams(activity.prefs.getUser(), activity.prefs.getPass())
            }

            // Channels from the configured sections, without repeated stream ids
            val extra = splitFreeSources(ApiRepository.fetchExtras() ?: ApiRepository.fetchFallbackExtras() ?: emptyList()) { false }
                .second
                .flatMap { it.categories.flatMap { category -> category.second } }
                .distinctBy { it.streamId }
            activity.streams = activity.streams + extra

            activity.streams = activity.filterStreams(activity.streams)

            (activity.binding.second as TextView).text =
                activity.getString(R.string.search_live_prompt)
            activity.applyFilter()
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            Log.e("playtv", "Fallo al cargar canales para buscar", t)
            (activity.binding.second as TextView).text =
                activity.getString(R.string.no_connection)
        }
    }
}
