/*
 * Fetches the guide for one stream with the saved user and password and, if that stream is still
 * playing, writes the airing program to programText and the following one to nextText. It can be
 * launched directly as a suspend block, since invoke only runs execute; the completion argument is
 * unused.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.text.format.DateFormat as AndroidDateFormat
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.flujo.TvFlujoActivity
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

class TvFlujoGuideJob(
    val activity: TvFlujoActivity,
    val stream: LiveStream,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        val programs = try {
            ApiRepository.fetchEpg(
                activity.prefs.getUser(),
                activity.prefs.getPass(),
                stream.streamId
            )
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Exception) {
            // A failed fetch becomes an empty list and shows the no-guide text, while cancellation
            // is still rethrown.
            emptyList()
        }

        // Drops the result if the channel changed while it loaded.
        if (activity.currentStream?.streamId != stream.streamId) return

        if (programs.isEmpty()) {
            activity.nextText.setText(R.string.fj_sin_guia)
            return
        }

        val timeFormatter = SimpleDateFormat(
            if (AndroidDateFormat.is24HourFormat(activity)) "HH:mm" else "h:mm a",
            Locale.US
        )
        val now = System.currentTimeMillis()

        // A program is current from its start until its end; one whose fin is not after inicio
        // counts as open-ended.
        val currentIndex = programs.indexOfFirst { program ->
            now >= program.inicio &&
                (program.fin <= program.inicio || now < program.fin)
        }

        val current = programs.getOrNull(currentIndex)
        // Next is the entry after the current one in list order, or, with nothing airing, the
        // first that starts later. With no current program, programText keeps its previous text.
        val next = if (currentIndex >= 0) {
            programs.getOrNull(currentIndex + 1)
        } else {
            programs.firstOrNull { program -> program.inicio > now }
        }

        current
            ?.let { program ->
                activity.programText.text =
                    activity.getString(R.string.epg_ahora) +
                        "  " +
                        timeFormatter.format(Date(program.inicio)) +
                        "  " +
                        program.titulo
            }

        next?.let { program ->
            activity.nextText.text = activity.getString(
                R.string.fj_despues_fmt,
                timeFormatter.format(Date(program.inicio)),
                program.titulo
            )
        }
    }
}
