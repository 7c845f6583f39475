/*
 * Loads the programme guide of a stream into the IboPro screen. It fetches the guide, drops the
 * result when the channel changed during the load, stores the list, then fills the now and next
 * texts and the progress bar.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ibopro.TvIboProActivity
import java.util.concurrent.CancellationException

suspend fun TvIboProActivity.loadEpg(stream: LiveStream) {
        // Any failure other than cancellation becomes an empty list.
        val fetched = try {
            ApiRepository.fetchEpg(prefs.user, prefs.pass, stream.streamId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        // Ignora el resultado si el canal cambió mientras se cargaba
        if (currentStream?.streamId != stream.streamId) return

        programList = fetched
        // With no entries the list is stored but the now and next texts keep their old values.
        val first = fetched.firstOrNull() ?: return
        val second = fetched.elementAtOrNull(1)
        val timeline = "${formatTime(first.inicio)} - ${formatTime(first.fin)}   ${first.titulo}"

        nowText.text = timeline
        footerNow.text = timeline
        if (second != null) {
            val nextInfo = "${formatTime(second.inicio)}   ${second.titulo}"
            nextText.text = nextInfo
            footerNext.text = nextInfo
        }
        // The guard prevents a division by zero. Progress runs from 0 to 1000, so with inicio 0,
        // fin 3600000 and a current time of 900000 the bar shows 250.
        if (first.fin > first.inicio) {
            val currentTimestamp = System.currentTimeMillis()
            footerProgress.progress = ((currentTimestamp - first.inicio) * 1000 / (first.fin - first.inicio)).toInt().coerceIn(0, 1000)
        }
    }
