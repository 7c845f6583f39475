package app.core

/** Un partido de /api/partidos: liga, grupo ("rd", "futbol"…), inicio, estado ("pre", "in", "post"), detalle y equipos. */
class TrackInfo2(
    @JvmField val id: String,
    @JvmField val league: String,
    @JvmField val logo: String,
    @JvmField val group: String,
    @JvmField val startTime: Long,
    @JvmField val status: String,
    @JvmField val liveText: String,
    @JvmField val home: Partido?,
    @JvmField val away: Partido?,
    @JvmField val order: Int,
)
