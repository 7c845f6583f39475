package app.core

import com.lantatix.canales.model.LiveStream

/** A section of the channel screen: its id ("__todos__", "__lock__", "busqueda" or a category's), its name and its channels. */
class ChannelSection(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val channels: List<LiveStream>
)
