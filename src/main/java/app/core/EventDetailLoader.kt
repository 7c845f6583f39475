package app.core

import com.lantatix.canales.temas.miarea.EventoMiareaActivity
import java.util.concurrent.CancellationException

/** Vuelve a resolver el evento y devuelve su entrada, o null si falla. */
internal suspend fun EventoMiareaActivity.reloadEvent(ev: LiveMatch): ChannelSummary? = try {
    // The result map is keyed by ev.key; a missing key yields null.
    val map = EventResolver.resolve(this, listOf(ev), forceRefresh = false)
    map[ev.key]
} catch (cancelled: CancellationException) {
    // Cancellation propagates; only other errors become null.
    throw cancelled
} catch (error: Exception) {
    null
}
