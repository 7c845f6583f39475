package app.core

import com.lantatix.canales.model.LiveStream

/** A category of the IBO live screen: its name and its channels (refilled for Favoritos and Más vistos). */
class SectionEntry(@JvmField val name: String, @JvmField var streams: List<LiveStream>)
