package app.core

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream

/** ChannelRepository3's live data for one "user@host" key, loaded at timestamp. */
class ChannelCache(
    @JvmField val key: String,
    @JvmField val timestamp: Long,
    @JvmField val categories: List<LiveCategory>,
    @JvmField val streams: List<LiveStream>,
    @JvmField val pairs: List<Pair<String, LiveStream>>,
)
