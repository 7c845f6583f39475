package app.core

/**
 * Finds a game of the week's schedule (SportsSchedule.signals, where the winter-league games
 * come from) by its two teams as a channel listing names them, in either order. When the two
 * teams meet more than once that week, the meeting nearest to [now] wins. The game is given as a
 * schedule-only game (no streams), whose lastUpdate is its start time.
 */
object InviernoPr {
    @JvmStatic
    fun fixture(games: List<Category7>, local: String, visitor: String, now: Long): Topic? {
        val game = games.filter {
            (SportsSchedule.matchesTeamName(local, it.home) && SportsSchedule.matchesTeamName(visitor, it.away)) ||
                (SportsSchedule.matchesTeamName(local, it.away) && SportsSchedule.matchesTeamName(visitor, it.home))
        }.minByOrNull { Math.abs(it.startTime - now) } ?: return null
        return SportsSchedule.gameFromSchedule(game)
    }
}
