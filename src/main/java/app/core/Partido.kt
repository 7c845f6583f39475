package app.core

/** Un equipo de un partido de /api/partidos: nombre, nombre corto, abreviatura, escudo y marcador. */
class Partido(
    @JvmField val source: String,
    @JvmField val context: String,
    @JvmField val abbrev: String,
    @JvmField val logo: String,
    @JvmField val score: String?,
)
