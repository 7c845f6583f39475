package app.core

/**
 * One standings row: name is the position, logoUrl the team name, altName its short name, extraA
 * its abbreviation and extraB its logo URL; stats follow the group's headers.
 */
class PlayerEntry(
    @JvmField val name: String,
    @JvmField val logoUrl: String,
    @JvmField val altName: String,
    @JvmField val extraA: String,
    @JvmField val extraB: String,
    @JvmField val stats: List<String>,
)
