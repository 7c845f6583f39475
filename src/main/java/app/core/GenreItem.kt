package app.core

import com.lantatix.canales.model.LiveStream

/**
 * One group of the TV Xuper group column. [type] says what it is: 0 the search entry, 1 the
 * favourites (filled from the favourites set when selected), 2 the full channel list, 3 a
 * category, 4 the locked 18+ placeholder.
 */
class GenreItem(
    @JvmField val type: Int,
    @JvmField val title: String,
    @JvmField val streams: List<LiveStream>,
)
