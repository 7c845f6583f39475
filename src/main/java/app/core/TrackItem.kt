package app.core

import androidx.media3.common.Tracks

/** One choice of a track picker: the group and the track indices its override selects. */
class TrackItem(@JvmField val group: Tracks.Group, @JvmField val indices: List<Int>)
