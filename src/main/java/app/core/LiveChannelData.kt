package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.RemoteConfig

/**
 * The live channels laid out for the screens: the sections (groups) built from a catalogue sync
 * under a remote config, and the adult section apart (null when hidden).
 */
class LiveChannelData(
    @JvmField val config: RemoteConfig,
    @JvmField val sync: SyncResult,
    @JvmField val groups: List<ChannelGroup16>,
    @JvmField val adultGroup: ChannelGroup16?,
) {
    /** The provider's streams of the sync. */
    val streams: List<LiveStream> get() = sync.streams

    private val laidOut: List<LiveStream> by lazy {
        groups.flatMap { group -> group.entries.flatMap { it.streams } }.distinctBy { it.streamId }
    }

    private val byId: Map<Long, LiveStream> by lazy {
        val map = LinkedHashMap<Long, LiveStream>()
        for (stream in sync.streams) map.putIfAbsent(stream.streamId, stream)
        for (pair in sync.pairs) map.putIfAbsent(pair.second.streamId, pair.second)
        for (stream in laidOut) map.putIfAbsent(stream.streamId, stream)
        map
    }

    private val ids: Set<Long> by lazy { laidOut.mapTo(HashSet()) { it.streamId } }

    /** Category name of each laid-out stream: the first category that lists it. */
    private val names: Map<Long, String> by lazy {
        val map = HashMap<Long, String>()
        for (group in groups) for (entry in group.entries) for (stream in entry.streams) {
            map.putIfAbsent(stream.streamId, entry.name)
        }
        map
    }

    fun streams(): List<LiveStream> = sync.streams

    fun groupFor(key: String): ChannelGroup16? = groups.firstOrNull { it.key == key }

    /** Every stream of the sections, each once, in section order. */
    fun allStreams(): List<LiveStream> = laidOut

    /** Every known stream by id: provider streams, free sources and laid-out streams. */
    fun streamsById(): Map<Long, LiveStream> = byId

    fun hasStream(streamId: Long): Boolean = streamId in ids

    fun categoryNames(): Map<Long, String> = names
}
