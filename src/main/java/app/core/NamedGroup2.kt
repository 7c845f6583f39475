package app.core

/**
 * A group of artists in the music screen: how many songs it holds ([id], also shown as the count),
 * its name, the artist names merged into it, and whether artwork lookup is skipped (the merged
 * group of doubtful artists).
 */
class NamedGroup2(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val names: List<String>,
    @JvmField val skipArtwork: Boolean,
) {
    /** The songs loaded for this group, once fetched. */
    @JvmField var items: List<LocalizedEntry>? = null
}
