package app.core

import com.lantatix.canales.temas.original.DepEo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DepEo.loadBundle(bundle: ChannelBundle): Pair2<List<Any>?, CardOptions?> {
    val recStatus = SportsSchedule.fetchWithTimeout()
    // Both loaders run on the IO dispatcher. Only this one's result is used, to decide whether the
    // schedule is built.
    val weekFixturesFetch = withContext(Dispatchers.IO) { SportsSchedule.WeekFixturesFetch(600_000L) }
    withContext(Dispatchers.IO) {
        MatchUtils.ExtraMatchesLoader(55_000L)
    }
    // Featured items are rebuilt only when the schedule was loaded
    val featuredItems = if (recStatus) {
        SportsSchedule.assignDefaultMatches(bundle.items)
        buildFeaturedItems(bundle.items)
    } else null
    // The schedule is built when either fetch succeeded. If no featured items were built, the
    // existing extraItems are merged in their place.
    val scheduleItems = if (recStatus || weekFixturesFetch) {
        val items = featuredItems ?: this.extraItems
        SportsHelper.buildSchedule(
            bundle.items.plus(items),
            channelFilter,
            SportsHelper.frequentTeams(this)
        )
    } else null
    return Pair2(featuredItems, scheduleItems)
}
