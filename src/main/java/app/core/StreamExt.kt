@file:JvmName("StreamExt")

package app.core

import com.lantatix.canales.model.LiveStream

/**
 * The channel number the server gives a stream ("num"), as text, or null when it has none.
 * Moshi reads the untyped field as a Double, so whole numbers lose their ".0".
 */
fun channelNumber(stream: LiveStream): String? {
    val raw = stream.numRaw ?: return null
    val text = when (raw) {
        is Number -> {
            val d = raw.toDouble()
            if (d == Math.floor(d)) d.toLong().toString() else raw.toString()
        }
        else -> raw.toString().trim()
    }
    return text.ifEmpty { null }
}

/**
 * The number shown before a channel in a list. [position] is 1-based. Mode 0 shows the
 * channel's own number, or the position when it has none; mode 1 always the position; any
 * other mode shows no number ("").
 */
fun channelNumber(position: Int, stream: LiveStream, mode: Int): String = when (mode) {
    0 -> channelNumber(stream) ?: position.toString()
    1 -> position.toString()
    else -> ""
}
