package app.core

/** A card of the VOD home's category bar: key, icon, label, lock flag and the action it runs. */
class SeasonItem(
    @JvmField val key: String,
    @JvmField val iconRes: Int,
    @JvmField val labelRes: Int,
    @JvmField val locked: Boolean,
    @JvmField val action: () -> Unit,
)
