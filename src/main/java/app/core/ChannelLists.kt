package app.core

import com.lantatix.canales.model.LiveStream

/** Channel order of the remote config's "live" section. */
object ChannelLists {
    /**
     * The "canales" overrides: a category id maps to stream ids shown first, in that order; the
     * other channels keep their original order after them.
     */
    @JvmStatic fun comparadorCanales(orden: Map<String, List<Long>>): Comparator<kotlin.collections.IndexedValue<LiveStream>> =
        compareBy { (i, s) -> orden[s.categoryId]?.indexOf(s.streamId)?.takeIf { it >= 0 } ?: (i + 100000) }
}
