package app.core

import org.json.JSONObject

/** Un equipo de un partido de /api/partidos: nombre, nombre corto, abreviatura, escudo y marcador. */
class Partido(
    @JvmField val source: String,
    @JvmField val context: String,
    @JvmField val abbrev: String,
    @JvmField val logo: String,
    @JvmField val score: String?,
) {
    companion object {
        /** El equipo "local" o "visita" de un partido; el marcador es null si falta o es null. */
        @JvmStatic fun parse(t: JSONObject?): Partido? = t?.let {
            Partido(it.optString("nombre"), it.optString("corto"), it.optString("abrev"), it.optString("logo"),
                if (it.isNull("marcador")) null else it.optString("marcador"))
        }
    }
}
