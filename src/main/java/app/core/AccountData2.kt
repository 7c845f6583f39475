package app.core

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream

/** ChannelCacheRepository's live data for one "user@host" key: streams, categories and extra pairs. */
class AccountData2(
    @JvmField val key: String,
    @JvmField val timestamp: Long,
    @JvmField val channels: List<LiveStream>,
    @JvmField val groups: List<LiveCategory>,
    @JvmField val guide: List<Pair<String, LiveStream>>,
)
