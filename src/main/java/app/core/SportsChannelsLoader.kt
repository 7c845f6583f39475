/*
 * Starts one async scoreboard load per entry in the activity's sports map, fetches live channels
 * while those run, and returns all matches flattened into one list, paired with the channels.
 */
package app.core

import com.lantatix.canales.DeportesActivity
import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun sportsChannelsLoader(scope: CoroutineScope, activity: DeportesActivity): Pair<List<Match>, List<LiveStream>> {
        val scoreboardJobs = activity.sports.map { (code, value) ->
            scope.async {
                @Suppress("UNCHECKED_CAST")
                ScoreboardLoader(activity, code, value, null).invokeSuspend(Unit) as List<Match>
            }
        }

        // A failed channel fetch yields an empty list instead of failing the whole load.
        val liveChannels = try { ApiRepository.getLiveStreams(activity.prefs.user, activity.prefs.pass) } catch (e: Exception) { emptyList<LiveStream>() }
        // The result is not used; the call only has to finish before the scoreboards are collected
        SportsHelper.fetchWithTimeout()
        // awaitAll rethrows the first scoreboard failure, and the matches keep the order of the
        // jobs.
        return awaitAll(*scoreboardJobs.toTypedArray()).flatten() to liveChannels
    }
