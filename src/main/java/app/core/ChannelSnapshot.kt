package app.core

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream

/**
 * The live channel list as [ChannelListCache] keeps it: the provider's categories and streams and
 * the extra tagged entries, fetched for [key] ("user@host") at [createdAt].
 */
class ChannelSnapshot(
    @JvmField val key: String,
    @JvmField val createdAt: Long,
    @JvmField val categories: List<LiveCategory>,
    @JvmField val streams: List<LiveStream>,
    @JvmField val pairs: List<Pair<String, LiveStream>>,
)
