package app.core

import com.lantatix.canales.model.VodStream

/** A featured movie of the VOD home's hero: its stream and the details shown over its backdrop. */
class HeroItem(
    val file: VodStream,
    val backdrop: String,
    val genres: String,
    val minutes: Int,
    val year: String,
    val rating: Double,
    val trailer: String?,
    val tmdbId: String?,
)
