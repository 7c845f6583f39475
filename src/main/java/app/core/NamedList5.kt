package app.core

/** The standings of a league: its key, display name and tables. */
class NamedList5(
    @JvmField val league: String,
    @JvmField val name: String,
    @JvmField val groups: List<StandingsGroup>,
)
