/*
 * Fetches the EPG for a stream and shows its first entry as the current programme and its second
 * as the next one on TvXuperActivity's views.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Programa
import com.lantatix.canales.temas.xuper.TvXuperActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun updateNowNextTask(activity: TvXuperActivity, stream: LiveStream) {
    // A failed fetch becomes an empty list, which leaves all views unchanged; cancellation is
    // rethrown.
    val epgEntries = try {
        ApiRepository.fetchEpg(activity.prefs.user, activity.prefs.pass, stream.streamId)
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        emptyList()
    }
    // The result is dropped if currentStream changed to another stream while the fetch ran.
    if (activity.currentStream?.streamId != stream.streamId) return
    val current: Programa? = epgEntries.firstOrNull()
    if (current != null) {
        activity.nowView.text = "${TvXuperActivity.formatTime(activity, current.inicio)}   ${current.titulo}"
        // Progress is set only when the end is after the start, which avoids dividing by zero. It
        // runs from 0 to 1000: a programme from 0 to 3,600,000 ms at 900,000 ms gives 250, and
        // times outside the slot are clamped.
        if (current.fin > current.inicio) {
            activity.timeView.text =
                "${TvXuperActivity.formatTime(activity, current.inicio)} - ${TvXuperActivity.formatTime(activity, current.fin)}"
            activity.progressBar.progress = ((System.currentTimeMillis() - current.inicio) * 1000 / (current.fin - current.inicio)).toInt()
                .coerceIn(0, 1000)
        }
        epgEntries.getOrNull(1)?.let { nextProgram ->
            activity.nextView.text =
                "${activity.getString(R.string.xp_proximo)}  ${TvXuperActivity.formatTime(activity, nextProgram.inicio)}   ${nextProgram.titulo}"
        }
    }
}

/** Coroutine body that TvXuperActivity launches to show the now/next programme of [stream]. */
class UpdateNowNextTask(private val activity: TvXuperActivity, private val stream: LiveStream, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateNowNextTask(activity, stream)
}
