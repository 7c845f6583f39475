package app.core

import com.lantatix.canales.model.LiveStream

/** A named group of live channels, as CategoryCache builds its category list; id is the group's name. */
class AdultEntry(
    @JvmField val name: String,
    @JvmField val streams: List<LiveStream>,
) {
    @JvmField val id: String = name
}
