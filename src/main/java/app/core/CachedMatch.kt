package app.core

/**
 * A match of the crvck sports schedule: id ("key|date"), kickoff time in ms (0 when unknown),
 * title, the two teams, the channel (category) name and the streams that carry it.
 */
class CachedMatch(
    @JvmField val id: String,
    @JvmField val time: Long,
    @JvmField val title: String,
    @JvmField val teamOne: String,
    @JvmField val teamTwo: String,
    @JvmField val channel: String,
    @JvmField val streams: List<LabeledStream>,
) {
    /** The first non-blank icon of its streams, or null when none has one (the card then shows the teams). */
    fun logoUrl(): String? = streams.firstNotNullOfOrNull { it.stream?.streamIcon?.takeIf { icon -> icon.isNotBlank() } }
}
