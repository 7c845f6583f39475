package app.core

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream

/** One account's live channels as ChannelRepository caches them (timestamp: when the load began). */
class AccountChannels2(
    @JvmField val account: String,
    @JvmField val timestamp: Long,
    @JvmField val showAll: Boolean,
    @JvmField val groups: List<ChannelGroup11>,
    @JvmField val providerCategories: List<LiveCategory>,
    @JvmField val channels: List<LiveStream>,
    @JvmField val extraGroups: List<Pair<String, LiveStream>>,
)
