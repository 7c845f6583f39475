package app.core

import com.lantatix.canales.model.LiveStream

/** A channel category of a section: its key (section id / name), its name and its channels. */
class CategoryItem(@JvmField val id: String, @JvmField val name: String, @JvmField var streams: List<LiveStream>)
