package app.core

import com.lantatix.canales.model.LiveStream

/** The channel screen built by [ChannelScreenLoader]: the ordered channels, the channels and their section names by stream id, the sections, and the number labels by stream id. */
class ChannelScreenState(
    @JvmField val channels: List<LiveStream>,
    @JvmField val byId: Map<Long, LiveStream>,
    @JvmField val sectionNames: Map<Long, String>,
    @JvmField val sections: List<ChannelSection>,
    @JvmField val numbers: Map<Long, String>,
)
