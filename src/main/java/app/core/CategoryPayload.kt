package app.core

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream

/** What a ChannelGroupSet was built from: the provider's categories and streams and the free sources. */
class CategoryPayload(
    @JvmField val categories: List<LiveCategory>,
    @JvmField val streams: List<LiveStream>,
    @JvmField val pairs: List<Pair<String, LiveStream>>,
)
