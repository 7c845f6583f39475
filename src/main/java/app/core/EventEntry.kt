package app.core

/** A league of the Kai home's events row: the words that find its channels and its logo. */
class EventKind(@JvmField val words: List<String>, @JvmField val iconRes: Int)

/** One tile of the events row: its league, the live category and name of its first channel, and that channel's stream. */
class EventEntry(
    @JvmField val kind: EventKind,
    @JvmField val category: String,
    @JvmField val streamId: Long?,
    @JvmField val title: String,
)
