package app.core

import com.lantatix.canales.model.LiveStream

/**
 * One row of a live channel list: the channel's position in its list (from 1), the channel, and
 * the whole list it belongs to, which zapping walks through.
 */
class ProgramItem(
    @JvmField val number: Int,
    @JvmField val stream: LiveStream,
    @JvmField val entries: List<LiveStream>
)
