package app.core

import com.lantatix.canales.model.LiveStream

/**
 * One card of the Google TV category column: a category (section of a group), a group header,
 * Favoritos, Todos or the locked adult group. The logo is imageRes, else the flag of flagCode,
 * else label as text, else iconRes.
 */
class ChannelModel(
    @JvmField val name: String,
    @JvmField val section: String = "",
    @JvmField val groupKey: String = "",
    @JvmField val streams: List<LiveStream> = emptyList(),
    @JvmField val iconRes: Int = 0,
    @JvmField val imageRes: Int = 0,
    @JvmField val flagCode: String? = null,
    @JvmField val label: String? = null,
    @JvmField val emoji: String? = null,
    @JvmField val isLocked: Boolean = false,
    @JvmField val isHeader: Boolean = false,
    @JvmField val isFavorites: Boolean = false,
    /** The card's streams come from several sections, so each row shows its own section. */
    @JvmField val mixed: Boolean = false,
)
