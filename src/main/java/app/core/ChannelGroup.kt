package app.core

import com.lantatix.canales.model.LiveStream

/** A category of channels: its id ("__lock__" for the locked placeholder), name and channels. */
class ChannelGroup(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val channels: List<LiveStream>,
)
