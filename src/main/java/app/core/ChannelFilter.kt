package app.core

import com.lantatix.canales.model.LiveStream
import java.text.Normalizer
import java.util.Locale

/** Finds, among the live streams it holds, the channels that a game's listing names. */
class ChannelFilter(streams: List<LiveStream>) {
    private val keyed = streams.map { it to key(it.name) }

    /** Up to [limit] pairs of the listed channel name and the first stream whose name holds it, in listing order. */
    fun filter(game: Category7, limit: Int): List<Pair2<String, LiveStream>> {
        val found = ArrayList<Pair2<String, LiveStream>>()
        val seen = HashSet<Long>()
        for (channel in game.channels) {
            if (found.size >= limit) break
            val k = key(channel)
            if (k.isBlank()) continue
            val hit = keyed.firstOrNull { (s, n) -> n.contains(k) && s.streamId !in seen }?.first ?: continue
            seen.add(hit.streamId)
            found.add(Pair2(channel, hit))
        }
        return found
    }

    fun channelsFor(game: Category7, limit: Int): List<Pair<String, LiveStream>> =
        filter(game, limit).map { it.first to it.second }

    private companion object {
        val nonAlnum = Regex("[^A-Z0-9]+")
        val marks = Regex("\\p{Mn}+")

        /** " ESPN 2 " for "ESPN-2 (HD)": upper-case words without accents, padded so a term matches whole words. */
        fun key(name: String): String {
            val plain = marks.replace(Normalizer.normalize(name, Normalizer.Form.NFD), "").uppercase(Locale.ROOT)
            val words = nonAlnum.replace(plain, " ").trim()
            return if (words.isEmpty()) "" else " $words "
        }
    }
}
