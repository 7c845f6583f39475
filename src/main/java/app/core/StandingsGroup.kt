package app.core

/** One standings table: its title, column headers and rows. */
class StandingsGroup(
    @JvmField val teamName: String,
    @JvmField val headers: List<String>,
    @JvmField val players: List<PlayerEntry>,
)
