package app.core

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream

/** The cached live catalogue: cache key, load time and adult setting; the built groups, the API's categories and streams, and the free sources. */
class HotPicksResult(
    val key: String,
    val time: Long,
    val adult: Boolean,
    @JvmField val groups: List<ChannelGroup10>,
    @JvmField val featured: List<LiveCategory>,
    @JvmField val recent: List<LiveStream>,
    @JvmField val categories: List<Pair<String, LiveStream>>,
)
