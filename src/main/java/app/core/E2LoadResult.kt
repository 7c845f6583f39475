package app.core

import com.lantatix.canales.model.LiveStream

/**
 * What ChannelGroupsLoader hands back to TvE2: the selected tab (null when there is none), its
 * merged categories and every distinct stream of the layout.
 */
class E2LoadResult(
    @JvmField val header: ChannelGroup16?,
    @JvmField val rows: List<E2Category>,
    @JvmField val footer: List<LiveStream>,
)
