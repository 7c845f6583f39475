package app.core

/** The loaded VOD catalogue: movie ("live" section) and series categories (id to name) with their streams. */
class ChannelSource(
    val liveCategories: List<Pair2<String, String>>,
    val liveStreams: List<MediaFile>,
    val seriesCategories: List<Pair2<String, String>>,
    val seriesStreams: List<MediaFile>,
)
