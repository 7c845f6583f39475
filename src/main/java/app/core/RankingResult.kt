package app.core

/** The global top of one game board: players ranked, the first rows, and this TV's place and value (0 and -1 when unranked). */
class RankingResult(
    @JvmField val total: Int,
    @JvmField val entries: List<RankRow>,
    @JvmField val rank: Int,
    @JvmField val value: Int,
    @JvmField val fetchedAt: Long,
)
