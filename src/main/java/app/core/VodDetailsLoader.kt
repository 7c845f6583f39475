/*
 * Fills a ButtonDialog's message with details of what the VodPlayerActivity is playing, run as a
 * suspend block in a coroutine scope. Episodes are described from the activity's episode list
 * without a request; anything else fetches VOD info with the stored credentials.
 */
package app.core

import com.lantatix.canales.temas.netflix2.VodPlayerActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

internal class VodDetailsLoader(
    private val activity: VodPlayerActivity,
    private val callback: ButtonDialog,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = load()

    suspend fun load() {
        try {
            val description = buildDescription()
            callback.setMessage(description.ifBlank { "No hay más información disponible" })
        } catch (error: CancellationException) {
            throw error
        } catch (e: Exception) {
            callback.setMessage(activity.getString(R.string.no_connection))
        }
    }

    private suspend fun buildDescription(): String {
        return if (activity.kind == "episode") {
            // Ids that don't parse as Long never match. With no match the text keeps its labels
            // with empty values.
            val episode = activity.episodes.firstOrNull { it.third.id.toLongOrNull() == activity.currentEpisodeId }
            val sb = StringBuilder()
            sb.append("Temporada ").append(episode?.first ?: "")
            sb.append(" · Episodio ").append(episode?.second ?: "")
            sb.append("\n\n").append(episode?.third?.trama ?: "")
            sb.toString()
        } else {
            val info = ApiRepository.getVodInfo(activity.prefs.getUser(), activity.prefs.getPass(), activity.currentEpisodeId)
            // Blank fields are dropped, so only genre and plot give "genre\n\nplot". If all are
            // blank the result is empty, and load shows its fallback text.
            listOf(info.info?.genre ?: "", info.info?.duration ?: "", info.info?.plot ?: "", info.info?.cast ?: "")
                .filter { it.isNotBlank() }.joinToString("\n\n")
        }
    }
}
