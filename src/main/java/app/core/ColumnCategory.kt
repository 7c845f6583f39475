package app.core

import com.lantatix.canales.model.LiveStream

/**
 * A group of channels of the columns live screen (TvColumnasActivity): one row of the middle
 * column. [id] is its position in the screen's group list, [categoryIndex] the category (first
 * column) it belongs to. A locked group stands for the adult section until its PIN is given; it
 * holds no channels.
 */
class ColumnCategory(
    @JvmField val id: Int,
    @JvmField val key: String,
    @JvmField val name: String,
    @JvmField val streams: List<LiveStream>,
    @JvmField val locked: Boolean,
    @JvmField val categoryIndex: Int
) {
    /** The same group at another position of the list. */
    fun withId(newId: Int): ColumnCategory = ColumnCategory(newId, key, name, streams, locked, categoryIndex)
}
