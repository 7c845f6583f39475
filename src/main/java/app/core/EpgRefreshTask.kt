package app.core

import android.media.ToneGenerator
import com.lantatix.canales.temas.original.DepEo
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Una ronda de refreshEpg para el bucle de 30 s de DepEo (PeriodicUpdater2). */
class EpgRefreshTask(private val screen: DepEo, completion: Continuation<Unit>?, private val bundle: EpgBundle) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screen.refreshEpg(bundle)
}

/**
 * Recarga datos de EPG off-main, fija el estado de cada evento seguido y avisa
 * de los cambios de fase (empieza, termina, cambio de estado en directo).
 * Al final se vuelve a pintar la pantalla.
 */
internal suspend fun DepEo.refreshEpg(bundle: EpgBundle) {
    // Cancellation is rethrown so the coroutine still stops; any other failure becomes (null,
    // null) and the round keeps the previous data.
    val out = try {
        withContext(Dispatchers.IO) { loadCoroutine(bundle) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Pair(null, null)
    }
    val prog = out.first
    val stream = out.second
    // A null result leaves the previous extraItems and stream state untouched.
    if (prog != null) extraItems = prog
    if (stream != null) applyStreamState(stream)

    // Priming waits for a round with program data; until then, stream-only rounds still go through
    // the comparison branch.
    if (!tickerPrimed && prog != null) {
        // Primera ronda con datos: se fijan los estados sin avisar nada.
        for (c in bundle.items) c.cachedInfo?.let { liveStreamLookup[it.key()] = buildGroupKey(it) }
        tickerPrimed = true
    } else {
        val now = System.currentTimeMillis()
        val current = currentStream?.let { eventsByStreamId[it.streamId] }

        val candidates = bundle.items.filter { it.signals.isNotEmpty() && isTrackable(it) }.mapNotNull { it.cachedInfo }
        val reminded = schedule.events.filter { remindedKeys.contains(reminderKey(it)) }
        val startedToday = schedule.events.filter {
            matchesTab(it, schedule.selection) && it.startTime > 0L && SportsHelper.daysFromToday(it.startTime) == 0
        }
        // One entry per key, so an event that is a candidate, reminded and current is compared and
        // announced only once.
        val tracked = (candidates + reminded + startedToday + listOfNotNull(current)).distinctBy { it.key() }

        liveBanner.update(this, current, now)

        // Los recordatorios de eventos que ya no estan por empezar se descartan.
        if (remindedKeys.isNotEmpty() && schedule.events.isNotEmpty()) {
            val upcomingKeys = schedule.events
                .filter { EventPhase.phaseAt(it, now) == "pre" }
                .mapTo(HashSet<String>()) { reminderKey(it) }
            // retainAll returns true only when something was dropped, so prefs are written only on
            // change, and a copy is stored.
            if (remindedKeys.retainAll(upcomingKeys)) {
                SportsHelper.preferences(this).edit().putStringSet("avisar", HashSet(remindedKeys)).apply()
            }
        }

        for (event in tracked) {
            val state = buildGroupKey(event)
            // The first sighting of a key only stores a baseline and gives no notice. The phase is
            // read from the text before '|'.
            val previous = liveStreamLookup.put(event.key(), state) ?: continue
            val oldPhase = previous.substringBefore('|')
            val phase = EventPhase.phaseOf(event)
            if (oldPhase == "pre" && phase == "in") {
                showNotice(getString(R.string.eo_empezo_fmt, gameTitle(event)))
            } else if (oldPhase == "in" && phase == "post") {
                showNotice(getString(R.string.eo_final_fmt, scoreText(event)))
                // A failing tone must not stop the loop. The generator is created once and reused.
                runCatching {
                    val generator = toneGenerator ?: ToneGenerator(3, 70).also { toneGenerator = it }
                    generator.startTone(28, 350)
                }
            } else if (phase == "in" && oldPhase == "in" && previous != state && event === current) {
                // Cambio de estado del evento que se esta viendo.
                val label = EventPhase.statusLabels[event.status]
                if (label != null) {
                    showNotice(label + "  " + scoreText(event))
                }
            }
            if (phase == "pre") {
                // Aviso unico cuando faltan 10 minutos o menos.
                val remaining = event.startTime - now
                // The range 1..600000 ms is up to 10 minutes ahead. warnedSoon.add is false for a
                // key already warned, so the notice fires once.
                if (remaining in 1L..600000L && warnedSoon.add(event.key())) {
                    showNotice(getString(R.string.eo_empieza_10_fmt, gameTitle(event)))
                }
            }
        }
    }

    // The screen is redrawn every round, even when the load failed.
    showTabs(buildTabs())
    renderGrid()
    refreshTicker()
    maybeWarnCatalogMismatch()
}

/** A game's key in liveStreamLookup and warnedSoon: its id, as reminders use. */
private fun Category7.key(): String = id
