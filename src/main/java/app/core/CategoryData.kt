package app.core

import com.lantatix.canales.model.LiveStream

/** A live category of the channel feed: its key, its shown name and its streams. */
class CategoryData(@JvmField val id: String, @JvmField val name: String, items: List<LiveStream>) {
    @JvmField val streams: List<LiveStream> = items
}
