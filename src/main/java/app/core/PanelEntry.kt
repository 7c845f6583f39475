package app.core

import com.lantatix.canales.model.LiveStream

/**
 * One row of the Ryzen channel panel: [group] is the category index (-1 in favourites) and a null
 * [stream] marks the group's header row.
 */
class PanelEntry(
    @JvmField val group: Int,
    @JvmField val stream: LiveStream?,
)
