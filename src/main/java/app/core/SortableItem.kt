package app.core

import com.lantatix.canales.model.Episode

/**
 * One episode of a season of the elite series screen: its season and episode numbers, the
 * server's episode, its numeric id and the cleaned title (null when the title is generic).
 */
class SortableItem(
    @JvmField val season: Int,
    @JvmField val episode: Int,
    @JvmField val item: Episode,
    @JvmField val id: Long,
    @JvmField val title: String?,
)
