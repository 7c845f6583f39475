package app.core

/** One row of a global top: value, nickname, country code, and whether it is this TV's. */
class RankRow(
    @JvmField val value: Int,
    @JvmField val nickname: String,
    @JvmField val country: String,
    @JvmField val mine: Boolean,
)
