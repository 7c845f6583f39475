package app.core

import com.lantatix.canales.model.LiveStream

/** Un juego de la cartelera LIDOM: "equipo vs equipo", su hora y sus señales. */
class LidomRow(val title: String, val subtitle: String?, val streams: List<LiveStream>)
