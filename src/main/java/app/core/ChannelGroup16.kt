package app.core

/** A section of the live-TV layout: key, title, emoji, gradient colours and its channel entries. */
class ChannelGroup16(
    @JvmField val key: String,
    @JvmField val title: String,
    @JvmField val emoji: String,
    @JvmField val colorStart: Int,
    @JvmField val colorEnd: Int,
    @JvmField val entries: List<ChannelEntry4>
) {
    /** Distinct channels, leaving out the Favoritos and Más vistos entries. */
    @JvmField val count: Int = entries
        .filter { it.name != "\u2b50  Favoritos" && it.name != "\ud83d\udd25  M\u00e1s vistos" }
        .flatMap { it.streams }.distinctBy { it.streamId }.size
}
