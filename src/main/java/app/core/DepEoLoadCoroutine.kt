/*
 * Loads sports data for a bundle and returns a pair of featured items and schedule items, each
 * null when its data did not load; the three loads run one after another, the last two on the IO
 * dispatcher.
 */
package app.core

import com.lantatix.canales.temas.original.DepEo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
internal suspend fun DepEo.loadBundle(bundle: ChannelBundle): Pair2<List<Any>?, CardOptions?> {
    val games = bundle.items as List<Topic>
    val recStatus = SportsHelper.fetchWithTimeout()
    val weekFixturesFetch = withContext(Dispatchers.IO) { WeekFixturesFetch(600_000L, null).invokeSuspend(Unit) as Boolean }
    withContext(Dispatchers.IO) {
        ExtraMatchesLoader(55_000L, null).invokeSuspend(Unit)
    }
    // Featured items are rebuilt only when the schedule was loaded
    val featuredItems = if (recStatus) {
        SportsSchedule.assignDefaultMatches(bundle.items)
        buildFeaturedItems(games)
    } else null
    // One successful load is enough for a schedule; when the first failed, featuredItems is null
    // and this.extraItems is used instead.
    val scheduleItems = if (recStatus || weekFixturesFetch) {
        val items = featuredItems ?: this.extraItems
        SportsHelper.buildSchedule(
            games.plus(items as List<Topic>),
            channelFilter,
            SportsHelper.frequentTeams(this)
        )
    } else null
    return Pair2(featuredItems, scheduleItems)
}
