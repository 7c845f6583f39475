package app.core

import com.lantatix.canales.model.LiveStream

/**
 * A section of the channel list: its id, title, every channel of the section without repeats, and
 * its categories.
 */
class CategorySection(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val channels: List<LiveStream>,
    @JvmField val items: List<ChannelGroup>,
)
