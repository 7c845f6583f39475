package app.core

import com.lantatix.canales.model.Episode

/**
 * One episode of a FichaSerieRy season: the season and episode numbers, the episode, its id as a
 * long and its title cleaned of the season/episode prefix (null when only a generic name is left).
 */
class SizedItem(
    @JvmField val season: Int,
    @JvmField val number: Int,
    @JvmField val episode: Episode,
    @JvmField val id: Long,
    @JvmField val subtitle: String?,
) {
    /** The episode number: the key MultiComparator kind 21 sorts a season's episodes by. */
    @JvmField val size: Int = number
}
