package app.core

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves sports events (LiveMatch, read from the channel names) to their game of
 * /api/partidos: the game between the event's two teams nearest to its start, with both teams
 * (names, crests, scores), its state and the event's channels. The result is keyed by
 * LiveMatch.key; an event with one team only, or whose game is not in the list, gets no entry.
 */
object EventResolver {
    /**
     * [forceRefresh] refetches the games list even when the last fetch is under 30 s old.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun resolve(activity: Activity, events: List<LiveMatch>, forceRefresh: Boolean): Map<String, ChannelSummary> {
        withContext(Dispatchers.IO) { MatchFetchJob(if (forceRefresh) 0L else 30_000L, null).invokeSuspend(Unit) }
        val games = SportsSchedule.defaultSignals
        val result = LinkedHashMap<String, ChannelSummary>()
        for (event in events) {
            if (event.team2.isBlank()) continue
            val game = games.filter {
                (SportsSchedule.matchesTeamName(event.team1, it.home) && SportsSchedule.matchesTeamName(event.team2, it.away)) ||
                    (SportsSchedule.matchesTeamName(event.team1, it.away) && SportsSchedule.matchesTeamName(event.team2, it.home))
            }.minByOrNull { Math.abs(it.startTime - event.startTime) } ?: continue
            // The channels keep the event's labels, so the summary names them as the event does.
            val channels = ArrayList<Pair2<String, Any?>>()
            for (entry in event.entries) {
                val source = entry as LabeledStream
                channels.add(Pair2(source.label, source.stream))
            }
            result[event.key] = ChannelSummary(SportsSchedule.gameFromSchedule(game), game.home, game.away, channels)
        }
        return result
    }
}
