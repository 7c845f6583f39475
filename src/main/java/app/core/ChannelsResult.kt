package app.core

import com.lantatix.canales.model.LiveStream

/** The live screen's lists as ChannelListBuilder2 builds them: free-source groups, adult section, streams by id, all sections. */
class ChannelsResult(
    @JvmField val channelGroups: List<ChannelGroup16>,
    @JvmField val adultSection: ChannelGroup16?,
    @JvmField val streamsById: Map<Long, LiveStream>,
    @JvmField val sections: List<ChannelGroup16>,
)
