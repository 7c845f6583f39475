package app.core

import androidx.media3.common.Format
import androidx.media3.common.Tracks

/** One track of the player's current tracks: its group, its index there, its format and state. */
class AudioTrackEntry(@JvmField val group: Tracks.Group, @JvmField val index: Int) {
    val format: Format get() = group.getTrackFormat(index)
    val selected: Boolean get() = group.isTrackSelected(index)

    companion object {
        /** The supported tracks of [type] (1 audio, 3 text) in [tracks], in group order. */
        @JvmStatic
        fun of(tracks: Tracks, type: Int): List<AudioTrackEntry> {
            val list = ArrayList<AudioTrackEntry>()
            for (group in tracks.groups) {
                if (group.type != type) continue
                for (i in 0 until group.length) {
                    if (group.isTrackSupported(i)) list.add(AudioTrackEntry(group, i))
                }
            }
            return list
        }

        /**
         * The key a track is remembered by: its language and, after '|', its label (or its
         * position when it has none), for example "es|Latino" or "en|2".
         */
        @JvmStatic
        fun trackKey(format: Format, index: Int): String =
            "${format.language ?: "und"}|${format.label?.trim()?.takeUnless { it.isEmpty() } ?: index}"
    }
}
