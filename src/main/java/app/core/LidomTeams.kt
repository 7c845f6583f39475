package app.core

import com.lantatix.canales.LidomActivity

/** Busca un equipo de la LIDOM por cualquiera de sus nombres. */
object LidomTeams {
    private val keywords = mapOf(
        "AGU" to listOf("AGUILAS", "CIBAENAS"), "LIC" to listOf("LICEY", "TIGRES"),
        "ESC" to listOf("ESCOGIDO", "LEONES"), "EST" to listOf("ESTRELLAS", "ORIENTALES"),
        "TOR" to listOf("TOROS", "DEL ESTE"), "GIG" to listOf("GIGANTES", "CIBAO"),
    )

    /** (código, nombre, color) del equipo cuyo nombre o apodo aparece en [name]; null si ninguno. */
    @JvmStatic fun findTeam(name: String): Triple? {
        val n = StreamFactory.normalizeKey(name)
        val t = LidomActivity.teams.firstOrNull { t -> keywords[t.first].orEmpty().any { n.contains(" $it ") } } ?: return null
        return Triple(t.first, t.second, t.third)
    }
}
