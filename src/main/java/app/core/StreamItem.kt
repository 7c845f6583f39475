package app.core

import com.lantatix.canales.model.LiveStream

/** A channel row of a mixed list. */
class StreamItem(@JvmField val stream: LiveStream) : BaseItem()
