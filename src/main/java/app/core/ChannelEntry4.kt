package app.core

import com.lantatix.canales.model.LiveStream

/** A named row of a [ChannelGroup16] with its provider label and streams. */
class ChannelEntry4(
    @JvmField val name: String,
    @JvmField val label: String?,
    @JvmField val streams: List<LiveStream>
)
