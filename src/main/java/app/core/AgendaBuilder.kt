package app.core

import com.lantatix.canales.temas.original.AgendaPaginaEo
import com.ziontv.tv.R

/** Builds the sports agenda: the scheduled games with the channels of the list that carry them. */
object AgendaBuilder {
    /**
     * One topic per game of the week (/api/semana) with a start time, with up to three matching
     * channels as its signals; the label of each is the first listed channel found, or "En eventos".
     */
    @JvmStatic
    fun build(data: LiveChannelData, page: AgendaPaginaEo): AgendaResult {
        val finder = ChannelFilter(data.streams)
        val topics = ArrayList<Topic>()
        val labels = HashMap<String, String>()
        for (game in SportsSchedule.signals) {
            if (game.startTime <= 0) continue
            val found = finder.filter(game, 3)
            val topic = SportsSchedule.createGame(game, found.map { it.second }, game.league)
            topics.add(topic)
            labels[topic.key()] = found.firstOrNull()?.first
                ?: if (topic.signals.isNotEmpty()) page.getString(R.string.eo_en_eventos) else game.labels.firstOrNull().orEmpty()
        }
        return AgendaResult(topics, labels)
    }
}
