package app.core

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream

/**
 * The live catalogue as fetched for one account and host (key) at timestamp: the provider's
 * categories and streams and the free sources (pairs of source name and stream).
 */
class SyncResult(
    @JvmField val key: String,
    @JvmField val timestamp: Long,
    @JvmField val categories: List<LiveCategory>,
    @JvmField val streams: List<LiveStream>,
    @JvmField val pairs: List<Pair<String, LiveStream>>,
)
